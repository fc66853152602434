package jp.co.alnevik.vbscore.logic;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzer;
import jp.co.alnevik.vbscore.logic.ranking.RankingAnalyzerFactory;
import jp.co.alnevik.vbscore.model.ChangePlayer;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.model.TeamAnalyze;
import jp.co.alnevik.vbscore.model.TeamParGameAnalyze;

import org.apache.commons.beanutils.BeanUtils;

public final class ScoreMgr {

	public static int getFinishedSetCount(int gameId) {
		return DBManager.countBy(GameSet.class, " gameid = " + gameId + " AND winTeamId > 0 ");
	}

	public static int getSetWinCount(int gameId, int teamId) {
		return DBManager.countBy(GameSet.class, " gameid = " + gameId + " AND winTeamId = " + teamId);
	}

	public static GameSet[] getFinishedSets(int gameId) {
		return (GameSet[])DBManager.findBy(GameSet.class, " gameid = " + gameId + " AND winTeamId > 0 ", " gamesetid ");
	}

	public static GameSet getLastSet(int gameId) {
		return (GameSet)DBManager.find1By(GameSet.class, " gameSetId = (  select MAX(gameSetId) from gameset where gameId = " + gameId + " )");
	}

	public static List getPlayList(int gameSetId, int teamId) {
		return Arrays.asList(DBManager.findBy(Play.class,
				"gamesetid = " + gameSetId + " AND actionPlayerTeamId = " + teamId,   "playId DESC"));
	}

	public static List getPlayList(int gameSetId) {
		return Arrays.asList(DBManager.findBy(Play.class,
				"gamesetid = " + gameSetId,   "playId DESC"));
	}

	public static void copyPlayerToSet(Player[] myps, String propname, GameSet set) {
		for (int i=0; i<myps.length; i++) {
			try {
				BeanUtils.copyProperty(set, propname + (i+1), new Integer(myps[i].getPlayerId()));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	public static Player[] copySetToMyPlayingPlayers(GameSet set, boolean vsDummyPlayer, int vsTeamId) {
		List<Object> list = new ArrayList<Object>();
		for (int i=0; i<7; i++) {
			try {
				int id = Integer.parseInt(BeanUtils.getProperty(set, "myPlayingPlayerId" + (i+1)));
				if (id > 0) {
					list.add(DBManager.findByPrimaryKey(Player.class, id));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (vsDummyPlayer) {
			list.add(null);
			list.add(createVsTeamDummyPlayer(vsTeamId));
		}
		return (Player[])list.toArray(new Player[0]);
	}


	private static Player createVsTeamDummyPlayer(int team_id) {
		Player dp = new Player();
		dp.setPlayerId(VBConst.DUMMY_PLAYER_ID);
		dp.setPlayerName("(\u5bfe\u6226\u76f8\u624b)");
		dp.setPosit("");
		dp.setStdNumber("" + VBConst.DUMMY_PLAYER_ID);
		dp.setTeamId(team_id);
		return dp;
	}

	public static Player getPlayerCacheSafe(Play p) {
		if (p.getActionPlayerId() == VBConst.DUMMY_PLAYER_ID) {
			return createVsTeamDummyPlayer(p.getActionPlayerTeamId());
		} else {
			return (Player)DBCacheManager.findByPrimaryKey(Player.class, p.getActionPlayerId());
		}
	}

	public static void completeGame(Game game) {
		game.setGameStatus(3);
		DBManager.update(game);
	}

	public static void completeSet(Game game, GameSet set) {
		if (set.getMyResultScore() == set.getVsResultScore()) {
			set.setWinTeamId((MsgSwt.isMyTeamWin()) ? game.getMyTeamId() : game.getVsTeamId());
		} else {
			set.setWinTeamId((set.getMyResultScore() > set.getVsResultScore()) ? game.getMyTeamId() : game.getVsTeamId());
		}
		game.setGameStatus(2);
		DBManager.update(set);
		DBManager.update(game);
	}

	public static GameSet createGameSet(Game game, int num) {
		GameSet set = new GameSet();
		set.setGameId(game.getGameId());
		set.setSetNum(num);
		return set;
	}

	public static Player[] getSubPlayers(int teamId, Player[] playing_players) {
		StringBuffer buf = new StringBuffer();
		for (int i=0; i<playing_players.length; i++) {
			if (i>0) {
				buf.append(",");
			}
			buf.append(playing_players[i].getPlayerId());
		}

		Player[] subs = (Player[])DBManager.findBy(Player.class,
				" teamId = " + teamId +
				" AND playerID NOT IN(" + buf.toString() + ")");
		return subs;
	}

	public static List getChangePlayerList(int gameSetId) {
		return Arrays.asList(DBManager.findBy(ChangePlayer.class, "gamesetid = " + gameSetId,   "changePlayerId DESC"));
	}

	public static TeamAnalyze[] analayzeSearchTeam(int team_id, Date from_dt, Date to_dt) {
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		StringBuffer sql = new StringBuffer("" +
				"SELECT 0 playerID, '(\u30c1\u30fc\u30e0)' name, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar " +
				",(SELECT actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " +
				" ORDER BY p.actionDefId, ar.actionResultDefId,  times");

		TeamAnalyze[] ta = (TeamAnalyze[]) DBManager.find(TeamAnalyze.class, sql.toString());
		DBUtil.clearDuplicate(ta, "actionName");
		DBUtil.clearDuplicate(ta, "name");

		return ta;
	}

	public static TeamAnalyze[] analayzeSearchPlayers(int team_id, Date from_dt, Date to_dt) {
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		StringBuffer sql = new StringBuffer("" +
				"SELECT pl.playerId, pl.playerName name, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Player pl " +
				",(SELECT actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionPlayerId = pl.playerId " +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by pl.playerId, pl.playerName, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " +
				" ORDER BY pl.playerId, ar.actionResultDefId,  times");

		TeamAnalyze[] ta = (TeamAnalyze[]) DBManager.find(TeamAnalyze.class, sql.toString());
		DBUtil.clearDuplicate(ta, "actionName");
		DBUtil.clearDuplicate(ta, "name");

		return ta;
	}

	public static TeamParGameAnalyze[] analyzeSearchTeamPerGameSet(int team_id, Date from_dt, Date to_dt) {
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		StringBuffer sql = new StringBuffer(
				"SELECT G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName vsTeamName, S.setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt " +
				",(SELECT actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				" AND G.vsTeamId = vt.teamId " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName, S.setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " +
				""
		);

		// 全セット合計 (setNum = 0) の行
		sql.append(
				" UNION ALL SELECT G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName vsTeamName, 0 setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt " +
				",(SELECT actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				" AND G.vsTeamId = vt.teamId " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " + ""
		);
		sql.append(" ORDER BY gameDate, gameId, setNum, actionDefId, actionResultDefId");

		TeamParGameAnalyze[] ta = (TeamParGameAnalyze[]) DBManager.find(TeamParGameAnalyze.class, sql.toString());
		DBUtil.clearDuplicate(ta, "compeName");
		DBUtil.clearDuplicate(ta, "gameName");
		DBUtil.clearDuplicate(ta, "gameId");
		DBUtil.clearDuplicate(ta, "gameDate");
		DBUtil.clearDuplicate(ta, "vsTeamName");

		DBUtil.replace(ta, "setNum", "0", "\u5168\u30bb\u30c3\u30c8");

		return ta;
	}

	public static PlayerRanking[][] analyzePlayerRanking(int team_id, Date from_dt, Date to_dt) {
		RankingDef[] ranking_defs = (RankingDef[])DBManager.findByAll(RankingDef.class);
		PlayerRanking[][] allrank = new PlayerRanking[ranking_defs.length][];
		for (int i=0; i<ranking_defs.length; i++) {
			RankingAnalyzer mgr = RankingAnalyzerFactory.createInstance(ranking_defs[i]);
			allrank[i] = mgr.analyze(team_id, from_dt, to_dt);
		}

		return allrank;
	}

	public static Game[] getGameList(Date from_dt, Date to_dt) {
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("gameDate", from_dt, to_dt));
		return (Game[])DBManager.findBy(Game.class, sub.toString(), " gameDate, compeName, gameName ");
	}

	public static GameTeams[] getGameListToGameTeams(int myteam_id, Date from_dt, Date to_dt) {

		StringBuffer sub = new StringBuffer("" +
				"select " +
				" gameId,myTeamId,vsTeamId,maxSet,place,gameName,compeName,gameDate,gameStatus, MT.teamName myTeamId_teamName, VS.teamName vsTeamId_teamName " +
				"from " +
				" Game G, Team MT, Team VS " +
				"where" +
				" G.myTeamId = MT.teamId AND G.vsTeamId = VS.teamId ");
		sub.append(" AND MT.teamId = " + myteam_id);
		sub.append(DBUtil.sqlDateBetween("gameDate", from_dt, to_dt));
		sub.append(" ORDER BY gameDate, compeName, gameName ");

		return (GameTeams[])DBManager.find(GameTeams.class, sub.toString());
	}
}
