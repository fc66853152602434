package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.PBComposite;
import jp.co.alnevik.vbscore.swt.cmd.CmdSelectionAdapter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class InputPlayComposit extends PBComposite {
    private Team myTeam;

    private GameSet set;
    private Game game;
    private InputPlayCompositEventListener playListListener;

    private ActionDef[] actionDefs;
    private Player[] playingPlayers;

    public InputPlayComposit(Shell shell, Game game, GameSet set, Team myTeam,
            InputPlayCompositEventListener playListListener) {
        super(shell, SWT.NO_FOCUS);

        this.myTeam = myTeam;
        this.game = game;
        this.set = set;
        this.playListListener = playListListener;

        loadData();

        setLayout(new GridLayout(1, true));
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.FILL;
        compGrid.verticalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = true;
        compGrid.grabExcessVerticalSpace = true;
        compGrid.heightHint = 200;
        setLayoutData(compGrid);
        setBackground(new Color(getDisplay(), 255, 255, 255));

        PBControlUtil.createLabel_left(this, "プレー入力パネル");
        for (int i = 0; i < actionDefs.length; i++) {
            ActionDef a = actionDefs[i];
            PBControlUtil.createSimpleButton(this, "&" + a.getActionDefId() + ":"
                    + a.getActionName(), "sel_action", new Object[] { a });
        }
    }

    private void loadData() {
        updatePlayingPlayer();
        actionDefs = (ActionDef[]) DBManager.findByAll(ActionDef.class);
        
    }

    public void cmdSel_action(ActionDef actiondef) {
        showPlayInputMenu(actiondef);

    }

    private void showPlayInputMenu(ActionDef actiondef) {
        Menu menu = new Menu(this);
        ActionResultDef[] results = (ActionResultDef[]) DBCacheManager.findBy(ActionResultDef.class,
                "actionDefId = " + actiondef.getActionDefId(), "actionResultDefId");
        for (int i = 0; i < results.length; i++) {
            MenuItem menuItem0 = new MenuItem(menu, SWT.CASCADE);
            menuItem0.setText("&" + (i + 1) + results[i].getActionResultName());
            menuItem0.setData(results[i]);
            createPlayerMenu(menuItem0, actiondef, results[i]);

        }
        setMenu(menu);
        menu.setVisible(true);

    }

    private Menu createPlayerMenu(MenuItem parentmenu, ActionDef actiondef, ActionResultDef res) {
        Menu menu = new Menu(parentmenu);
        parentmenu.setMenu(menu);
        for (int i = 0; i < playingPlayers.length; i++) {
            Player p = playingPlayers[i];
            if (p == null) {
                PBControlUtil.addSeparator(menu);
            } else {
                MenuItem menuItem0 = new MenuItem(menu, SWT.PUSH);
                menuItem0.setText("&" + (i + 1) + " " + p.getStdNumber() + " " + p.getPlayerName());
                menuItem0.addSelectionListener(new CmdSelectionAdapter(this, "sel_player",
                        new Object[] { actiondef, res, p }));
            }
        }
        return menu;
    }

    public void cmdSel_player(ActionDef actiondef, ActionResultDef def, Player player) {
        Play p = new Play();
        p.setActionDefId(def.getActionDefId());
        p.setActionPlayerId(player.getPlayerId());
        p.setActionPlayerTeamId(player.getTeamId());
        p.setActionResultDefId(def.getActionResultDefId());
        p.setGameSetId(set.getGameSetId());

        if ((def.getPoint() == 1 && p.getActionPlayerTeamId() == myTeam.getTeamId())
                || def.getPoint() == -1 && p.getActionPlayerTeamId() != myTeam.getTeamId()) {
            p.setMyTeamAddPoint(1);
        } else if (def.getPoint() != 0) {
            p.setVsTeamAddPoint(1);
        }
        p.setMyTeamSumPoint(set.getMyResultScore() + p.getMyTeamAddPoint());
        p.setVsTeamSumPoint(set.getVsResultScore() + p.getVsTeamAddPoint());
        set.setMyResultScore(p.getMyTeamSumPoint());
        set.setVsResultScore(p.getVsTeamSumPoint());

        this.playListListener.addPlay(p);
        DBManager.insert(p);
        DBManager.update(set);
    }

    public Player[] getPlayingPlayers() {
        return playingPlayers;
    }

    public void updatePlayingPlayer() {
        playingPlayers = ScoreMgr.copySetToMyPlayingPlayers(set, true, game.getVsTeamId());
    }

}
