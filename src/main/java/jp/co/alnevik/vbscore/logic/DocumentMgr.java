/*
 * Exports the contents of SWT tables as HTML files, using a template-driven document builder. Each
 * public entry point passes a template name, a title and one or two tables to output2TableHtml.
 * That method prepares a builder with the stylesheet, two graph images and common values already
 * set, then asks the user for a save path. It then fills in the title, the tables, the subtitle
 * and the team name, writes the file and opens it with explorer. createHtmlTable turns each table
 * into HTML markup, and adds a bar-graph column when a "%" column is present.
 */
package jp.co.alnevik.vbscore.logic;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.docbuild.PBDocmentBuilderFactory;
import jp.co.alnevik.docbuild.PBDocumentBuilder;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * ドキュメント(HTML)出力コントローラ.
 * Sharable: No
 *
 */
public class DocumentMgr {

	// HTMLテンプレート,画像など
	private static final String CSS = "pbdoc.css";
	private static final String IMG_G1 = "g1.png";
	private static final String IMG_G2 = "g2.png";
	private static final String TEMPLATE_DIR = "template/";

	/**
	 * Passed to the builder factory and also assigned to the "charset" placeholder, so the page
	 * declares the same encoding the builder is given.
	 */
	private static final String CHARSET =  "Windows-31J";

	/**
	 * 選手別ランキングのHTML出力
	 */
	public static void outputAnalyzeRanking(Shell shell, int team_id, Table table, Table teamtable) {
		output2TableHtml(shell, "analyzeranking.html", Msg.getPlayRanking(), table,
				Msg.getTargetGame(), teamtable, team_id);
	}

	/**
	 * チーム別:試合単位データのHTML出力
	 */
	public static void outputAnalyzeTeamParGame(Shell shell, int team_id, Table table) {
		output1TableHtml(shell, "teamplaypergame.html", Msg.getAnalyzeTeamplayPerGame(), table, team_id);
	}

	/**
	 * 選手別:試合単位データのHTML出力
	 */
	public static void outputAnalyzePlayer(Shell shell, int team_id, Table table, Table teamtable) {
		output2TableHtml(shell, "analyzeplayer.html", Msg.getAnalyzePlayPerPlayer(), table,
				Msg.getTargetGame(), teamtable, team_id);
	}

	/**
	 * A null subtitle and subtable make output2TableHtml fill both placeholders with empty
	 * strings.
	 */
	private static void output1TableHtml(Shell shell, String template, String title, Table table, int team_id) {
		output2TableHtml(shell, template, title, table, null, null, team_id);
	}

	private static void output2TableHtml(Shell shell, String template,
			String title, Table table, String subtitle, Table subtable, int team_id) {
		// ドキュメントビルダーの作成
		PBDocumentBuilder builder = createDocBuilder(template, CHARSET);

		// 保存ダイアログ
		FileDialog saveDialog = new FileDialog(shell, SWT.SAVE);
		saveDialog.setFilterExtensions(new String[] { "*.html" });
		String output_path = saveDialog.open();
		// The dialog returns null on cancel, and in that case nothing is written or opened.
		if (output_path == null)
			return;

		builder.assign("title", title);
		builder.assign("table", createHtmlTable(table));

		builder.assign("subtitle", (subtitle == null) ? "" : subtitle);
		if(subtable != null)
			builder.assign("subtable", createHtmlTable(subtable));
		else
			builder.assign("subtable", "");

		// team_id must identify a stored team, because the found object is used directly for its
		// name.
		Team team = (Team) DBManager.findByPrimaryKey(Team.class, team_id);
		builder.assign("teamName", team.getTeamName());

		// 出力
		builder.output(output_path);

		// 出力ファイルを表示
		try {
			// Opens the written file with explorer; a failure to launch is only printed.
			Runtime.getRuntime().exec(new String[] { "explorer", output_path });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String createHtmlTable(Table table) {
		StringBuffer buf = new StringBuffer();
		// Used as a set of right-aligned column indexes, with each key stored as a string.
		Map rightMap = new HashMap();

		boolean lastPercent = false;
		// If several columns are titled "%", the last one drives the graph.
		int lastPercentIndex = 0;

		buf.append("<table><tr>");
		for (int i = 0; i < table.getColumnCount(); i++) {
			TableColumn column = table.getColumn(i);
			buf.append("<th>" + column.getText() + "</th>");
			// 右よせするカラムを選択
			String col = column.getText();
			if ("%".equals(col) || "回数".equals(col)
					|| "自ポイント".equals(col))
				rightMap.put(i+"", i+"");

			// %グラフ条件
			if ("%".equals(col)) {
				lastPercent = true;
				lastPercentIndex = i;
			}
		}
		if (lastPercent)
			buf.append("<th>" + Msg.getPercentGraph() + "</th>");
		buf.append("</tr>");
		// データ行
		for (int row = 0; row < table.getItemCount(); row++) {

			TableItem item = table.getItem(row);
			// 空アイテムの場合
			boolean exist = false;
			// A row counts as present once any cell has text; the scan stops at the first
			// non-empty cell.
			for (int column = 0; column < table.getColumnCount() && !exist; column++)
				exist = item.getText(column).length() > 0;
			// 全列が空の行に達したら以降は出力しない
			if (!exist)
				break;

			// 以下通常処理
			buf.append("<tr>");
			for (int column = 0; column < table.getColumnCount(); column++) {
				// 右よせする場合はカスタムclassを適用
				String attr = (rightMap.containsKey(column+"")) ? " class='right' "
						: "";
				buf.append("<td" + attr + ">" + item.getText(column) + "</td>");
			}
			// %グラフ出力
			if (lastPercent) {
				StringBuffer gbuf = new StringBuffer();
				try {
					// Text that is not an integer, such as "45.5" or an empty cell, throws here,
					// so gbuf stays empty and an empty graph cell is written, which keeps the
					// row's cell count aligned with the header.
					Integer val = Integer.parseInt(item
							.getText(lastPercentIndex));
					gbuf.append("<nobr>");
					// The two images together span 100 px: a value of 30 gives g1 width 30 and g2
					// width 70, a value of 0 gives only g2 at width 100, and a value of 100 gives
					// only g1.
					if (val > 0)
						gbuf
								.append("<img src='"
										+ IMG_G1
										+ "' width='" + val
										+ "' height='20'>");
					if (val < 100) {
						gbuf
								.append("<img src='"
										+ IMG_G2
										+ "' width='" + (100 - val)
										+ "' height='20'>");
					}
					gbuf.append("</nobr>");
				} catch (Exception ex) {

				}
				buf.append("<td>" + gbuf.toString() + "</td>");
			}

			buf.append("</tr>");
		}
		buf.append("</table>");
		return buf.toString();
	}

	private static PBDocumentBuilder createDocBuilder(String template, String charset) {
		PBDocumentBuilder builder = PBDocmentBuilderFactory.create(
				PBDocumentBuilder.HTML, TEMPLATE_DIR + template, charset);
		// The stylesheet and both graph images are registered as include files because the
		// generated HTML refers to them by bare file name.
		builder.addIncludeFile(CSS);
		builder.addIncludeFile(IMG_G1);
		builder.addIncludeFile(IMG_G2);

		assignCommonValue(builder);
		return builder;
	}

	private static void assignCommonValue(PBDocumentBuilder builder) {
		// The "date" placeholder receives today's date, formatted as yyyy/MM/dd.
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		builder.assign("date", df.format(new Date()));
		builder.assign("footer",
				"<span align=center>published by 2006 Sample Author <A href='http://sample-site.example/'>(Sample space)</A></span>");
		builder.assign("charset", CHARSET);
	}
}
