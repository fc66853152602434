/*
 * Static helpers that read and update game, set, play, player and substitution records through
 * DBManager, and build report arrays for the analysis screens. The simple lookups put int ids into
 * SQL condition strings and hand them to DBManager's finders and counters. completeSet and
 * completeGame change a Game or GameSet in memory and then write it back. The analysis methods put
 * together one SQL text with a date filter from DBUtil.sqlDateBetween, map the rows onto model
 * arrays and then pass those arrays through DBUtil helpers before returning them.
 */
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
import jp.co.alnevik.vbscore.model.ServePerGameSetAnalyze;
import jp.co.alnevik.vbscore.model.TeamAnalyze;
import jp.co.alnevik.vbscore.model.TeamParGameAnalyze;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Final and without fields: every method is static, and all shared state lives in the database.
 */
public final class ScoreMgr {

	/**
	 * 完了したセットの数を返す。
	 */
	public static int getFinishedSetCount(int gameId) {
		// A set counts as finished once winTeamId holds a positive id. completeSet writes that
		// field, so a set only counts after completeSet has stored it.
		return DBManager.countBy(GameSet.class, 
				// この試合で、完了したセット = 勝利チームを決めたセット
				new StringBuilder(" gameid = ").append(gameId)
				    .append(" AND winTeamId > 0 ").toString());
	}
	// 指定チームの勝ったセット数取得
	public static int getSetWinCount(int gameId, int teamId) {
		// With getFinishedSetCount this gives a set score. For example, 3 finished sets of which 2
		// have this team's id give 2 here and 3 there.
		return DBManager.countBy(GameSet.class,
				new StringBuilder(" gameid = ").append(gameId)
				    .append(" AND winTeamId = ").append(teamId).toString());
	}
	// 完了したセットを取得
	public static GameSet[] getFinishedSets(int gameId) {
		// Uses the same filter as getFinishedSetCount, so the array length matches that count when
		// nothing changes in between. Rows come back ordered by gamesetid.
		return (GameSet[])DBManager.findBy(GameSet.class,
				new StringBuilder(" gameid = ").append(gameId)
				    .append(" AND winTeamId > 0 ")
				    .toString(),
				    // ソートキーを指定。
				    " gamesetid ");
	}
	
	// 試合に登録されたセットのうち、最後のセットを取得
	public static GameSet getLastSet(int gameId) {
		// The subquery picks the highest gameSetId of the game. That is the last set stored, which
		// is not necessarily the highest setNum.
		return (GameSet)DBManager.find1By(GameSet.class,
				new StringBuilder(" gameSetId = (") 
				.append("  select MAX(gameSetId) from gameset where gameId = ")
				.append(gameId).append(" )")
				.toString());
	}
	
	
	/**
	 * 指定セットの指定チームのプレイを取得
	 * @param gameSetId
	 * @param teamId
	 */
	public static List getPlayList(int gameSetId, int teamId) {
		// Only plays whose acting team is teamId are returned, with the highest playId first.
		// Arrays.asList returns a fixed-size view, so add or remove on the result throws
		// UnsupportedOperationException.
		return Arrays.asList(DBManager.findBy(Play.class,
				new StringBuilder("gamesetid = ").append(gameSetId)
				                 .append(" AND actionPlayerTeamId = ")
				                 .append(teamId).toString(),
				"playId DESC")); // 降順でソート
		
	}
	/**
	 * 指定セットのすべてのチームのプレイを取得
	 * @param gameSetId
	 */
	public static List getPlayList(int gameSetId) {
		// Plays of both teams come back interleaved in one list, highest playId first. The list is
		// fixed-size, as in the overload above.
		return Arrays.asList(DBManager.findBy(Play.class, 
				new StringBuilder("gamesetid = ").append(gameSetId).toString(),
				"playId DESC"));
		
	}
	
	/**
	 * プレイヤーIDを propname + 連番(1から) のプロパティへコピーする。
	 */
	public static void copyPlayerToSet(Player[] myps, String propname, GameSet set) {
		// For example, propname "myPlayingPlayerId" with 6 players writes myPlayingPlayerId1 to
		// myPlayingPlayerId6 and leaves any higher-numbered properties as they were.
		for (int i = 0; i < myps.length; i++) {
			try {
				// BeanUtils converts the boxed id to the property's type. Reflection failures are
				// only printed, and the loop goes on with the next player.
				BeanUtils.copyProperty(set, propname + (i+1), new Integer(myps[i].getPlayerId()));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 
	 * @param set
	 * @param vsDummyPlayer true の場合、末尾に null と相手チームのダミープレイヤーを追加する。
	 * @param vsTeamId
	 */
	public static Player[] copySetToMyPlayingPlayers(GameSet set, boolean vsDummyPlayer, int vsTeamId) {
		// Reads back what copyPlayerToSet wrote under the "myPlayingPlayerId" prefix. Exactly
		// seven numbered slots are scanned.
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < 7; i++) {
			// フィールド名からプロパティ値を取得。
			try {
				// getProperty yields a String. If a slot has no value, parseInt throws, the catch
				// below prints the error and that slot is skipped.
				int pid = 
					Integer.parseInt(BeanUtils.getProperty(set, 
							"myPlayingPlayerId" + (i + 1)));
				
				// 設定されていれば追加
				if (pid > 0) {
				    list.add(
						DBManager.findByPrimaryKey(Player.class, pid));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The appended pair makes the array end with a null followed by the opponent dummy. For
		// example, 6 players give length 8 with index 6 null, so callers must allow a null
		// element.
		if (vsDummyPlayer) {
			// ダミーを追加する場合
			list.add(null);
			list.add(createVsTeamDummyPlayer(vsTeamId));
		}
		// toArray with an empty Player[] returns a correctly typed Player[] sized to the list.
		return list.toArray(new Player[0]);
		
	}
	
	/**
	 * Builds an in-memory Player that stands for the whole opposing team. It carries the dummy id,
	 * an empty position, the id again as its number text, and team_id as its team. Nothing is
	 * written to the database.
	 */
	public static Player createVsTeamDummyPlayer(int team_id) {
		Player dp = new Player();
		dp.setPlayerId(VBConst.DUMMY_PLAYER_ID);
		dp.setPlayerName("(対戦相手)");
		dp.setPosit("");
		dp.setStdNumber("" + VBConst.DUMMY_PLAYER_ID);
		dp.setTeamId(team_id);
		return dp;
	}
	
	/**
	 * プレイヤーIDが -1 の場合は、相手チームのダミープレイヤーが返る。
	 * @param p
	 */
	public static Player getPlayerCacheSafe(Play p) {
		// Plays recorded against the opponent dummy get a freshly built Player for the play's team
		// instead of a cache lookup.
		if (p.getActionPlayerId() == VBConst.DUMMY_PLAYER_ID) {
			return createVsTeamDummyPlayer(p.getActionPlayerTeamId());
		} else {
			return (Player)DBCacheManager.findByPrimaryKey(Player.class, 
					p.getActionPlayerId());
		}
	}
	
	/**
	 * ゲームを「完了」状態(3)にして更新する。
	 * @param game
	 */
	public static void completeGame(Game game) {
		// Once the status is STATUS_END, a later completeSet leaves it unchanged.
		game.setGameStatus(Game.STATUS_END);
		DBManager.update(game);
	}

	/**
	 * セットの得点から勝利チームのIDを決めて、セットとゲームを更新する。
	 * 
	 * @param game
	 * @param set
	 */
	public static void completeSet(Game game, GameSet set) {
		// セットに勝利したチームをセット
		// (同点時は MsgSwt.isMyTeamWin() で決める)
		if (set.getMyResultScore() == set.getVsResultScore()) {
			// On equal scores, the winner comes from MsgSwt.isMyTeamWin() and not from the points.
			set.setWinTeamId(MsgSwt.isMyTeamWin() ? game
					.getMyTeamId() : game.getVsTeamId());
		} else {
			// The higher score wins. For example, 25 to 23 stores game.getMyTeamId(), and 23 to 25
			// stores game.getVsTeamId().
			set.setWinTeamId(set.getMyResultScore() > set.getVsResultScore() ? game
					.getMyTeamId()
					: game.getVsTeamId());
		}
		 
		// 完了(3)でなければ 進行中(2) にする
		if (game.getGameStatus() != Game.STATUS_END) {
			// This guard lets completeGame be called before completeSet without the game dropping
			// back out of STATUS_END.
			game.setGameStatus(Game.STATUS_BETWEEN_SET);
		}
		// The set is written first and then the game, so the set's winTeamId is stored even if the
		// game update fails afterwards.
		DBManager.update(set);
		DBManager.update(game);
	}

	/**
	 * 次のセットのモデルを作成。
	 * @param game
	 * @param num
	 */
	public static GameSet createGameSet(Game game, int num) {
		// 新規のセットを作成
		GameSet set = new GameSet();
		// 白紙状態のセットを作成
		set.setGameId(game.getGameId());
		// Only gameId and setNum are filled in, and nothing is written here. The caller has to
		// store the returned set itself.
		set.setSetNum(num);
		return set;
		
	}
	
	/**
	 * 指定チームの、出場中のプレイヤー以外のプレイヤー
	 * @param teamId
	 * @param playing_players
	 */
	public static Player[] getSubPlayers(int teamId, Player[] playing_players) {
		// Joins the playing player ids with commas for the NOT IN list. For example, ids 3, 7 and
		// 9 become "3,7,9". Each element is dereferenced, so the array must not contain nulls such
		// as the one copySetToMyPlayingPlayers appends.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < playing_players.length; i++) {
			if (i > 0)
			buf.append(",");
			buf.append(playing_players[i].getPlayerId());
		}
		// No sort key is passed, so the order of the bench players is whatever DBManager.findBy
		// returns.
		return (Player[])DBManager.findBy(Player.class, 
				new StringBuilder(" teamId = ").append(teamId)
				    .append(" AND playerID NOT IN(").append(buf.toString())
				    .append(")").toString());
	}

	public static List getChangePlayerList(int gameSetId) {
		// Substitution records of one set, highest changePlayerId first, as a fixed-size list.
		return Arrays.asList(DBManager.findBy(ChangePlayer.class,
				new StringBuilder("gamesetid = ").append(gameSetId).toString(),
				"changePlayerId DESC"));
	}

	/**
	 * チーム単位の分析
	 */
	public static TeamAnalyze[] analayzeSearchTeam(int team_id, Date from_dt, Date to_dt) {
		// The date condition built here is used in the outer query, and the psum subquery builds
		// its own with the Game.gameDate column.
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		// psum counts all of the team's plays per action in the period. per is a result's share of
		// that action. For example, 7 of 20 receives give 100*7/20 = 35. The fixed playerID 0 and
		// the literal name mark these as whole-team rows.
		StringBuffer sql = new StringBuffer("" +
				"SELECT 0 playerID, '(\u30c1\u30fc\u30e0)' name, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar " +
				// アクションごとの全体アクション数
				",(SELECT actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id +
				DBUtil.sqlDateBetween("Game.gameDate", from_dt, to_dt) + " GROUP BY actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " +
				" ORDER BY p.actionDefId, ar.actionResultDefId,  times");

		// DBManager.find maps each result row onto a TeamAnalyze by column name, so the aliases
		// such as times, alltimes and per must match its properties.
		TeamAnalyze[] ta = (TeamAnalyze[]) DBManager.find(TeamAnalyze.class, sql.toString());
		// 同じ値の表示をなくす。
		DBUtil.clearDuplicate(ta, "actionName");
		DBUtil.clearDuplicate(ta, "name");

		return ta;
	}
	
	
	/**
	 * 選手ごとの分析
	 */
	public static TeamAnalyze[] analayzeSearchPlayers(int team_id, Date from_dt, Date to_dt) {

		// Like analayzeSearchTeam, but grouped per player through the join on actionPlayerId.
		StringBuffer sub = new StringBuffer();

		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));
		
		// psum is still the team-wide count per action. per is therefore a player's share of the
		// team's total: 5 of the team's 20 attacks with a given result give 25.
		StringBuffer sql = new StringBuffer(
				new StringBuilder("SELECT pl.playerId, pl.playerName name, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, "
						   + "psum.alltimes, 100 * count(*) / alltimes per ")
				  .append("FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Player pl ")
				  
                  // アクションごとの全体アクション数
				  .append(",(SELECT actionDefId, count(*) alltimes ")
				  .append("FROM Play, Game, GameSet    ")
				  .append("WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = ")
				  .append(team_id).append(DBUtil.sqlDateBetween("Game.gameDate", from_dt, to_dt))
				  .append(" GROUP BY actionDefId ) psum ")
				.append(" WHERE G.gameId = S.gameId  ").append(sub.toString())
				.append(" AND S.gamesetid = p.gamesetid   ")
				.append(" AND p.actionPlayerTeamId = ").append(team_id)
				.append(" AND p.actionPlayerId = pl.playerId ")
				.append(" AND p.actionDefId = ad.actionDefId ")
				.append(" AND p.actionDefId = psum.actionDefId ")
				.append(" AND p.actionResultDefId = ar.actionResultDefId ")
                .append(" group by pl.playerId, pl.playerName, p.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes ")
				.append(" ORDER BY pl.playerId, ar.actionResultDefId,  times").toString());
		
		// Rows are ordered by player, then by result id and times.
		TeamAnalyze[] ta = 
			(TeamAnalyze[])DBManager.find(TeamAnalyze.class, sql.toString());
		
		// 同じ値の表示をなくす。
		DBUtil.clearDuplicate(ta, "actionName");
		// The name column is cleared after actionName.
		DBUtil.clearDuplicate(ta, "name");
		return ta;		
	}

	/**
	 * セット単位の得点プレイの分析
	 */
	public static ServePerGameSetAnalyze[] analyzeServePerGameSet(int team_id, Date from_dt, Date to_dt) {

		// Only plays that added a point are read, for games whose myTeamId is team_id. The plays
		// of both sides are included, because no actionPlayerTeamId filter is applied.
		StringBuffer sub = new StringBuffer();

		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));
		
		// actionName is rebuilt as action, a colon and result. CASEWHEN puts an asterisk in the
		// column of whichever side scored. Sorting by the running point sum puts the rows in
		// scoring order, so 3-2 (sum 5) comes before 3-3 (sum 6).
		StringBuffer sql = new StringBuffer(
				new StringBuilder("SELECT G.gameId, G.gameDate, S.gameSetId, " +
						"G.compeName, G.gameName, vt.teamName vsTeamName, S.setNum, " +
						"ad.actionDefId,   ad.actionName + ':' +ar.actionResultName actionName,  " +
						"ar.actionResultDefId,   ar.actionResultName, " +
						"p.myTeamSumPoint, p.vsTeamSumPoint, '-' hfun, CASEWHEN(p.myTeamAddPoint > 0, '*', '') myTeamAddPointMark, CASEWHEN(p.vsTeamAddPoint > 0, '*', '') vsTeamAddPointMark ")
				  .append("FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt ")
				.append(" WHERE G.gameId = S.gameId  ")
				.append(" AND G.vsTeamId = vt.teamId ")
				.append(" AND G.myTeamId = ").append(team_id)
				.append(sub.toString()).append(" AND S.gamesetid = p.gamesetid   ")
				.append(" AND p.actionDefId = ad.actionDefId ")
				.append(" AND p.actionResultDefId = ar.actionResultDefId ")
				// 得点が入ったプレイのみ
				.append(" AND (p.myTeamAddPoint > 0 OR p.vsTeamAddPoint > 0)")
				.append(" ORDER BY G.gameId, G.compeName, G.gameName, S.setNum, p.myTeamSumPoint + p.vsTeamSumPoint ").toString());
		
		ServePerGameSetAnalyze[] ta = 
			(ServePerGameSetAnalyze[])DBManager.find(ServePerGameSetAnalyze.class, sql.toString());
		
		// 同じ値の表示をなくす。
		String nowGameId = "";
		String nowGameSetId = "";
		for (int i = 0; i < ta.length; i++) {
			// Each game's first row keeps its game columns. Later rows with the same gameId have
			// gameId, gameName, compeName and gameDate cleared.
			if (nowGameId.equals(ta[i].getGameId())) {
				nowGameId = ta[i].getGameId();
				DBUtil.clearItem(ta, i, "gameId");
				DBUtil.clearItem(ta, i, "gameName");
				DBUtil.clearItem(ta, i, "compeName");
				DBUtil.clearItem(ta, i, "gameDate");
			} else {
				nowGameId = ta[i].getGameId();
			}
			
			// The same is done per set: only the first row of each gameSetId keeps setNum and
			// vsTeamName.
			if (nowGameSetId.equals(ta[i].getGameSetId())) {
				nowGameSetId = ta[i].getGameSetId();
				DBUtil.clearItem(ta, i, "setNum");
				DBUtil.clearItem(ta, i, "vsTeamName");
			} else {
				nowGameSetId = ta[i].getGameSetId();
			}
		}
		
		return ta;		
	}

	
	/**
	 * セット単位の分析 (setNum = 0 は全セット合計)
	 * @param team_id
	 * @param from_dt
	 * @param to_dt
	 */
	public static TeamParGameAnalyze[] analyzeSearchTeamPerGameSet(int team_id, Date from_dt, Date to_dt) {
		// The first SELECT gives one row per set, action and result. psum is grouped by set, so
		// per is the share within that set.
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		StringBuffer sql = new StringBuffer(
				"SELECT G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName vsTeamName, S.setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt " +
				// セット・アクションごとの全体アクション数
				",(SELECT GameSet.gameSetId, actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY GameSet.gameSetId, actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				" AND G.vsTeamId = vt.teamId " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId AND S.gameSetId = psum.gameSetId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName, S.setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " +
				""
		);

		// 全セット合計 (setNum = 0) の行
		// セット合計 (setNum = 0) も UNION ALL で含める。
		sql.append(
				" UNION ALL SELECT G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName vsTeamName, 0 setNum, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, psum.alltimes, " +
				"100 * count(*) / alltimes per " +
				"FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt " +
				// 試合・アクションごとの全体アクション数
				",(SELECT Game.gameId, actionDefId, count(*) alltimes " +
				"FROM Play, Game, GameSet " +
				"   WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = " + team_id + " GROUP BY Game.gameId, actionDefId ) psum " +
				" WHERE G.gameId = S.gameId  " +
				" AND G.vsTeamId = vt.teamId " +
				sub.toString() +
				" AND S.gamesetid = p.gamesetid   " +
				" AND p.actionPlayerTeamId = " + team_id +
				" AND p.actionDefId = ad.actionDefId " +
				" AND p.actionDefId = psum.actionDefId AND G.gameId = psum.gameId " +
				" AND p.actionResultDefId = ar.actionResultDefId " +
				" group by G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes " + ""
		);
		// The ORDER BY uses the output column names and sorts the whole union. Within a game, the
		// setNum 0 total rows come before sets 1, 2, 3 and so on.
		sql.append(" ORDER BY gameDate, gameId, setNum, actionDefId, actionResultDefId");

		// Both halves must return the same column list in the same order for UNION ALL and for the
		// mapping onto TeamParGameAnalyze.
		TeamParGameAnalyze[] ta = (TeamParGameAnalyze[]) DBManager.find(TeamParGameAnalyze.class, sql.toString());
		// 同じ値の表示をなくす。
		DBUtil.clearDuplicate(ta, "compeName");
		DBUtil.clearDuplicate(ta, "gameName");
		DBUtil.clearDuplicate(ta, "gameId");
		DBUtil.clearDuplicate(ta, "gameDate");
		DBUtil.clearDuplicate(ta, "vsTeamName");

		// The relabelling runs after the query, so sorting still sees the numeric 0. The 0 becomes
		// a fixed label text.
		DBUtil.replace(ta, "setNum", "0", "\u5168\u30bb\u30c3\u30c8");

		return ta;
	}

	
	/**
	 * 試合単位の分析
	 * @param team_id
	 * @param from_dt
	 * @param to_dt
	 */
	public static TeamParGameAnalyze[] analyzeSearchTeamPerGame(int team_id, Date from_dt, Date to_dt) {

		// Same as the per-game half of analyzeSearchTeamPerGameSet on its own, without the per-set
		// rows.
		StringBuffer sub = new StringBuffer();
		
		sub.append(DBUtil.sqlDateBetween("G.gameDate", from_dt, to_dt));

		// psum counts the team's plays per game and action, so per is a result's share within one
		// game.
		StringBuffer sql = new StringBuffer(
				new StringBuilder("SELECT G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName vsTeamName, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName, count(*) times, "
						   + "psum.alltimes, 100 * count(*) / alltimes per ")
				  .append("FROM Game G, GameSet S, Play p, ActionDef ad, ActionResultDef ar, Team vt ")
				  
                  // 試合・アクションごとの全体アクション数
				  .append(",(SELECT Game.gameId, actionDefId, count(*) alltimes ")
				  .append("FROM Play, Game, GameSet    ")
				  .append("WHERE Game.gameId = GameSet.gameId AND GameSet.gamesetId = Play.gamesetId AND actionPlayerTeamId = ")
				     .append(team_id)
				  .append(" GROUP BY Game.gameId, actionDefId ) psum ")
				.append(" WHERE G.gameId = S.gameId  ")
				.append(" AND G.vsTeamId = vt.teamId ")
				.append(sub.toString()).append(" AND S.gamesetid = p.gamesetid   ")
				.append(" AND p.actionPlayerTeamId = ").append(team_id)
				.append(" AND p.actionDefId = ad.actionDefId ")
				.append(" AND p.actionDefId = psum.actionDefId AND G.gameId = psum.gameId ")
				.append(" AND p.actionResultDefId = ar.actionResultDefId ")
                .append(" group by G.gameId, G.gameDate, G.compeName, G.gameName, vt.teamName, ad.actionDefId, ad.actionName, ar.actionResultDefId, ar.actionResultName ,  psum.alltimes ").toString());
				
				// Appended after the GROUP BY text, so the sort applies to the grouped rows.
				sql.append(" ORDER BY gameDate, gameId, actionDefId, actionResultDefId");
		
		TeamParGameAnalyze[] ta = 
			(TeamParGameAnalyze[])DBManager.find(TeamParGameAnalyze.class, sql.toString());
		
		// 同じ値の表示をなくす。
		DBUtil.clearDuplicate(ta, "compeName");
		DBUtil.clearDuplicate(ta, "gameName");
		DBUtil.clearDuplicate(ta, "gameId");
		DBUtil.clearDuplicate(ta, "gameDate");
		DBUtil.clearDuplicate(ta, "vsTeamName");
		
		return ta;		
	
	}
	
	
	/**
	 * allrank[i] belongs to ranking_defs[i], in the order findByAll returns. Each definition gets
	 * its own analyzer from RankingAnalyzerFactory, so the inner arrays can differ in length.
	 */
	public static PlayerRanking[][] analyzePlayerRanking(int team_id, Date from_dt, Date to_dt) {
		RankingDef[] ranking_defs = (RankingDef[])DBManager.findByAll(RankingDef.class);
		PlayerRanking[][] allrank = new PlayerRanking[ranking_defs.length][];
		for (int i = 0; i < ranking_defs.length; i++) {
			RankingAnalyzer mgr = RankingAnalyzerFactory.createInstance(ranking_defs[i]);
			allrank[i] = mgr.analyze(team_id, from_dt, to_dt);
		}
		return allrank;
	}
	
	
	/**
	 * 期間内の試合一覧を取得
	 * @param from_dt
	 * @param to_dt
	 */
 	public static Game[] getGameList(Date from_dt, Date to_dt) {

		// Only the date range filters the games, across all teams. They are ordered by date,
		// competition and name.
		StringBuffer sub = new StringBuffer();
		sub.append(DBUtil.sqlDateBetween("gameDate", from_dt, to_dt));
		return (Game[])DBManager.findBy(Game.class, sub.toString(), " gameDate, compeName, gameName ");
	}

 	
 	/**
 	 * 自チーム用 試合リスト
 	 * @param myteam_id
 	 * @param from_dt
 	 * @param to_dt
 	 */
 	public static GameTeams[] getGameListToGameTeams(int myteam_id, Date from_dt, Date to_dt) {

		// Builds one row per game with both team names. setScore is the set-win counts of the two
		// teams joined by a dash, for example "2-1". set1 to set5 are the "my-vs" scores of setNum
		// 1 to 5, for example "25-20". Only five set columns exist.
		StringBuffer sub = new StringBuffer("select " +
				" gameId,myTeamId,vsTeamId,maxSet,place,gameName,compeName,gameDate,gameStatus," +
				" MT.teamName myTeamId_teamName, VS.teamName vsTeamId_teamName,  " + 
				" (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = MT.teamId)  + '-' +  " +
				" (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = VS.teamId) setScore," +
				" '' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1) +  " + 
				" '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1)   set1, " + 
				" '' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2) +  " + 
				" '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2)   set2, " + 
				" '' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3) +  " + 
				" '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3)   set3, " + 
				" '' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4) +  " + 
				" '-'+  (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4)   set4, " + 
				" '' +  (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 5) +  " + 
				" '-'+  (select MAX(vsResultScore )from GameSet S where S.gameId = G.gameId AND S.setNum = 5)   set5 " +
				"from  Game G, Team MT, Team VS where G.myTeamId = MT.teamId AND G.vsTeamId = VS.teamId ");
		// Keeps only games in which myteam_id is the own team.
		sub.append(new StringBuilder(" AND MT.teamId = ").append(myteam_id).toString());
		
		sub.append(DBUtil.sqlDateBetween("gameDate", from_dt, to_dt));

		// The sort is added last, after every condition.
		sub.append(" ORDER BY gameDate, compeName, gameName ");
	    return (GameTeams[])DBManager.find(GameTeams.class,
	            sub.toString());

	}

 	/**
 	 * 
 	 * @param gameId
 	 * @param nowSetNum
 	 * @return index1 = セット
 	 * index2 = 
 	 * セット数文字列,自チーム得点,相手チーム得点
 	 */
 	public static String [][] getSetPoints(int gameId, int nowSetNum) {
    
 		// Reads every set of the game in gameSetId order. Only the score and setNum columns are
 		// selected for mapping onto GameSet.
 		StringBuffer sql = new StringBuffer(
				new StringBuilder("SELECT myResultScore, vsResultScore, setNum ")
				  .append("FROM Game G, GameSet S ")
				.append(" WHERE G.gameId = ").append(gameId).append(" ")
				.append(" AND G.gameId = S.gameId  ")
				.append(" ORDER BY S.gameSetId").toString()
			);
		
		
		GameSet[] ss = (GameSet[])DBManager.find(GameSet.class, sql.toString());
		
		// One row per set. Column 0 holds the label, and columns 1 and 2 hold the own and opposing
		// scores as strings.
		String[][] results = new String[ss.length][3];
		for (int i = 0; i < results.length; i++) {
			// The current set gets the " > " marker, and every other set gets three spaces of the
			// same width so the labels line up. For example, with nowSetNum 2 only the setNum 2
			// row is marked.
			String prefix = (ss[i].getSetNum() == nowSetNum ?  " > " : "   ");
			results[i][0] = prefix + "第" + ss[i].getSetNum() + "セット"; 
			results[i][1] = "" + ss[i].getMyResultScore();
			results[i][2] = "" + ss[i].getVsResultScore();
		}
		return results;
 	}
	
}
