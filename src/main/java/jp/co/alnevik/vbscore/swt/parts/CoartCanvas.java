/*
 * Draws a fixed diagram of lines and rectangles with a libero label, plus seven name boxes. The
 * boxes are filled in order with the players added so far. The players list holds at most seven.
 * Each add or remove triggers a redraw, and the paint listener clips drawing to the client area
 * before calling paint.
 */
package jp.co.alnevik.vbscore.swt.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.vbscore.model.Player;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;

public class CoartCanvas extends Canvas {

	/**
	 * Top-left x and y of the seven name boxes. Box i shows the i-th added player, so the box at
	 * (40, 5), next to the libero label, fills only when a seventh player is added.
	 */
	private int[][] posi = { { 50, 100 }, { 135, 100 }, { 135, 70 },
			{ 135, 40 }, { 50, 40 }, { 50, 70 }, { 40, 5 } };
	private PlayerListCoartComposit parent;
	private List<Player> playerList;

	public CoartCanvas(PlayerListCoartComposit parent) {
		super(parent, SWT.NO_FOCUS);
		this.parent = parent;

		playerList = new ArrayList<Player>();

		GridData table_grid = new GridData();
		table_grid.horizontalAlignment = GridData.FILL;
		table_grid.verticalAlignment = GridData.FILL;
		table_grid.grabExcessHorizontalSpace = true;
		table_grid.grabExcessVerticalSpace = true;
		table_grid.minimumHeight = 200;
		this.setBackground(new Color(getDisplay(), 0xff, 0xff, 0xeb));
		this.setLayoutData(table_grid);
		this.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				final Rectangle rect = getClientArea(); // Canvas のクライアント領域
				e.gc.setClipping(0, 0, rect.width, rect.height);
				paint(e.gc);
			}
		});
	}

	protected void paint(GC gc) {
		// Draws two vertical lines two pixels apart, at x 190 and x 192.
		for (int i = 0; i < 2; i++) {
			int dx = 190 + i * 2;
			gc.drawLine(dx, 7, dx, 147);
		}
		gc.drawRectangle(40, 27, 150, 100);
		gc.drawRectangle(130, 27, 60, 100);
		gc.drawLine(30, 27, 33, 27);
		gc.drawLine(30, 127, 33, 127);

		gc.setTextAntialias(SWT.ON);
		gc.drawString("リベロ ", 0, 0);

		for (int i = 0; i < posi.length; i++) {
			// Every box is drawn even when empty. Text appears only for boxes that have a player,
			// shown as number:name.
			gc.drawRoundRectangle(posi[i][0], posi[i][1] - 1, 50, 14, 2, 2);
			if (i < playerList.size()) {
				Player p = playerList.get(i);
				gc.drawString(p.getStdNumber() + ":" + p.getPlayerName(),
						posi[i][0] + 4, posi[i][1]);
			}
		}
	}

	public void addPlayer(Player player) {
		// The list is capped at seven, one player per box. Further adds are ignored and cause no
		// redraw.
		if (playerList.size() == 7) {
			return;
		}
		playerList.add(player);
		redraw();
	}

	/**
	 * On an empty list nothing is removed, but the canvas still redraws.
	 */
	public void removeLastPlayer() {
		if (playerList.size() > 0) {
			playerList.remove(playerList.size() - 1);
		}
		redraw();
	}

	/**
	 * Returns true for six or seven players. The size never exceeds seven, so six players are
	 * enough and the seventh box is optional.
	 */
	public boolean isMaxPlayer() {
		int size = playerList.size();
		if (size >= 6 && size <= 7) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns a new array in the order players were added. Changing the array does not change the
	 * canvas list.
	 */
	public Player[] getPlayerList() {
		return playerList.toArray(new Player[0]);
	}
}
