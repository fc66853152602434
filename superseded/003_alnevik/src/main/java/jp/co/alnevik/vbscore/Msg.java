/*
 * Supplies the user-facing texts of the application from the resource bundle
 * jp.co.alnevik.vbscore.msg, with one static getter per property key. The bundle is loaded once
 * when the class initialises, using the default locale, and each getter looks up its key again on
 * every call. MsgSwt uses these texts for dialog titles, warnings and yes/no questions.
 */
package jp.co.alnevik.vbscore;

import java.util.ResourceBundle;

public final class Msg {
	/**
	 * Loaded during class initialisation. If no bundle of this base name is on the classpath, the
	 * first use of Msg fails with an ExceptionInInitializerError wrapping the
	 * MissingResourceException, not at a single getter.
	 */
	static ResourceBundle bundle = ResourceBundle
			.getBundle("jp.co.alnevik.vbscore.msg");

	public static final String getLastPlay() {
		// Each getter passes its key, dots included, straight to getString. getString throws
		// MissingResourceException when the key is absent and ClassCastException when the stored
		// value is not a String.
		return bundle.getString("last.play");
	}

	public static final String getLivero() {
		return bundle.getString("livero");
	}

	/**
	 * Returns the bundle text as stored, with no formatting or arguments filled in.
	 */
	public static final String getVersionInfo() {
		return bundle.getString("version.info");
	}

	/**
	 * MsgSwt.isMyTeamWin asks this as a yes/no question, and only a YES answer gives true there.
	 */
	public static final String getIsMyteamWin() {
		return bundle.getString("is.myteam.win");
	}

	public static final String getVsPlayer() {
		return bundle.getString("vs.player");
	}

	public static final String getTeamManage() {
		return bundle.getString("team.manage");
	}

	public static final String getGameList() {
		return bundle.getString("game.list");
	}

	public static final String getFullname() {
		return bundle.getString("fullname");
	}

	public static final String getSelectPlayerOrderbyServe() {
		return bundle.getString("select.player.orderby.serve");
	}

	/**
	 * Shown by MsgSwt.warnRequire for the input check.
	 */
	public static final String getInputRequireItem() {
		return bundle.getString("input.require.item");
	}

	public static final String getSetter() {
		return bundle.getString("setter");
	}

	public static final String getAnalyzeTeamplayPerGame() {
		return bundle.getString("analyze.teamplay.per.game");
	}

	public static final String getAppNameLong() {
		return bundle.getString("app.name.long");
	}

	public static final String getBirth() {
		return bundle.getString("birth");
	}

	public static final String getPlay() {
		return bundle.getString("play");
	}

	public static final String getServeHas() {
		return bundle.getString("serve.has");
	}

	public static final String getAuthorEmail() {
		return bundle.getString("author.email");
	}

	/**
	 * Shown by MsgSwt.warnSelTableRows.
	 */
	public static final String getSelectRows() {
		return bundle.getString("select.rows");
	}

	public static final String getThe() {
		return bundle.getString("the");
	}

	public static final String getSearch() {
		return bundle.getString("search");
	}

	/**
	 * Shown by MsgSwt.warnInvalidDate. The date check itself happens in the callers.
	 */
	public static final String getInvalidDateFormat() {
		return bundle.getString("invalid.date.format");
	}

	public static final String getMenuOpendocument() {
		return bundle.getString("menu.opendocument");
	}

	public static final String getAlreadyLicenseRegist() {
		return bundle.getString("already.license.regist");
	}

	public static final String getTimes() {
		return bundle.getString("times");
	}

	public static final String getOrder() {
		return bundle.getString("order");
	}

	public static final String getPlayerManage() {
		return bundle.getString("player.manage");
	}

	public static final String getNextTo() {
		return bundle.getString("next.to");
	}

	public static final String getSharp() {
		return bundle.getString("sharp");
	}

	public static final String getMenuExitSet() {
		return bundle.getString("menu.exit.set");
	}

	public static final String getResult() {
		return bundle.getString("result");
	}

	public static final String getOwnPlayer() {
		return bundle.getString("own.player");
	}

	public static final String getMenuDel() {
		return bundle.getString("menu.del");
	}

	public static final String getPosition() {
		return bundle.getString("position");
	}

	public static final String getOwnTeam() {
		return bundle.getString("own.team");
	}

	public static final String getManager() {
		return bundle.getString("manager");
	}

	public static final String getTeamList() {
		return bundle.getString("team.list");
	}

	public static final String getInputStatingMember() {
		return bundle.getString("input.stating.member");
	}

	public static final String getLeft() {
		return bundle.getString("left");
	}

	public static final String getObserverPlayer() {
		return bundle.getString("observer.player");
	}

	public static final String getNowStating() {
		return bundle.getString("now.stating");
	}

	public static final String getPoint() {
		return bundle.getString("point");
	}

	public static final String getVsTeam() {
		return bundle.getString("vs.team");
	}

	public static final String getPlace() {
		return bundle.getString("place");
	}

	public static final String getExit() {
		return bundle.getString("exit");
	}

	/**
	 * Used as the title of every MsgSwt dialog, so a missing app.name key breaks every warning and
	 * confirmation, not just one.
	 */
	public static final String getAppName() {
		return bundle.getString("app.name");
	}

	public static final String getAnalyzePlayPerPlayer() {
		return bundle.getString("analyze.play.per.player");
	}

	public static final String getSubmited() {
		return bundle.getString("submited");
	}

	public static final String getSearchW() {
		return bundle.getString("search.w");
	}

	public static final String getGameManage() {
		return bundle.getString("game.manage");
	}

	public static final String getMenuPause() {
		return bundle.getString("menu.pause");
	}

	public static final String getMenuAdd() {
		return bundle.getString("menu.add");
	}

	public static final String getSet() {
		return bundle.getString("set");
	}

	public static final String getSelectEachPlayersAndClickOk() {
		return bundle.getString("select.each.players.and.click.ok");
	}

	/**
	 * Shown by MsgSwt.warnSelCombo.
	 */
	public static final String getSelectItem() {
		return bundle.getString("select.item");
	}

	public static final String getTargetGameDateSpan() {
		return bundle.getString("target.game.date.span");
	}

	public static final String getChilda() {
		return bundle.getString("childa");
	}

	public static final String getMemberChange() {
		return bundle.getString("member.change");
	}

	public static final String getMenuOutput() {
		return bundle.getString("menu.output");
	}

	public static final String getInputOfficialGameInfo() {
		return bundle.getString("input.official.game.info");
	}

	/**
	 * Shown by MsgSwt.warnNotLicensed.
	 */
	public static final String getInputLicenseKey() {
		return bundle.getString("input.license.key");
	}

	public static final String getPlayingPlayer() {
		return bundle.getString("playing.player");
	}

	public static final String getLicenseRegist() {
		return bundle.getString("license.regist");
	}

	public static final String getTeamEdit() {
		return bundle.getString("team.edit");
	}

	public static final String getTall() {
		return bundle.getString("tall");
	}

	public static final String getDate() {
		return bundle.getString("date");
	}

	public static final String getPlayerList() {
		return bundle.getString("player.list");
	}

	public static final String getCheckKey() {
		return bundle.getString("check.key");
	}

	public static final String getId() {
		return bundle.getString("id");
	}

	/**
	 * Returns the version text from the bundle. It is not read from any build or package metadata
	 * here.
	 */
	public static final String getAppVersion() {
		return bundle.getString("app.version");
	}

	public static final String getHelp() {
		return bundle.getString("help");
	}

	public static final String getPlayerEdit() {
		return bundle.getString("player.edit");
	}

	public static final String getMenuHtml() {
		return bundle.getString("menu.html");
	}

	public static final String getTargetTeam() {
		return bundle.getString("target.team");
	}

	public static final String getCallNumber() {
		return bundle.getString("call.number");
	}

	public static final String getLicenseKey() {
		return bundle.getString("license.key");
	}

	public static final String getNumber() {
		return bundle.getString("number");
	}

	public static final String getMenuChangePlayer() {
		return bundle.getString("menu.change.player");
	}

	public static final String getCompeName() {
		return bundle.getString("compe.name");
	}

	public static final String getMenuEdit() {
		return bundle.getString("menu.edit");
	}

	public static final String getPlayRanking() {
		return bundle.getString("play.ranking");
	}

	public static final String getTeamId() {
		return bundle.getString("team.id");
	}

	public static final String getPercent() {
		return bundle.getString("percent");
	}

	/**
	 * Returns text only, so any numeric use has to parse it.
	 */
	public static final String getSetcount() {
		return bundle.getString("setcount");
	}

	/**
	 * MsgSwt.isGotoNextSet asks this question and returns true only on YES.
	 */
	public static final String getIsNextSetInput() {
		return bundle.getString("is.next.set.input");
	}

	public static final String getTargetGame() {
		return bundle.getString("target.game");
	}

	public static final String getGameDate() {
		return bundle.getString("game.date");
	}

	/**
	 * Returns whatever the bundle holds under help.url, and the value is neither checked nor
	 * parsed here.
	 */
	public static final String getHelpUrl() {
		return bundle.getString("help.url");
	}

	public static final String getOfficialGameHfun() {
		return bundle.getString("official.game.hfun");
	}

	public static final String getTargetVs() {
		return bundle.getString("target.vs");
	}

	public static final String getWeight() {
		return bundle.getString("weight");
	}

	public static final String getAuthor() {
		return bundle.getString("author");
	}

	/**
	 * The key keeps its digits as written. MsgSwt.warnSelectPlayerMax shows this text.
	 */
	public static final String getSelectPlayer67() {
		return bundle.getString("select.player.67");
	}

	public static final String getInvalidLicenseKey() {
		return bundle.getString("invalid.license.key");
	}

	public static final String getGameName() {
		return bundle.getString("game.name");
	}

	public static final String getPleaseWait() {
		return bundle.getString("please.wait");
	}

	/**
	 * Shown by MsgSwt.warnSelTable1Row to ask for exactly one selected record.
	 */
	public static final String getSelect1row() {
		return bundle.getString("select.1row");
	}

	public static final String getSetPts() {
		return bundle.getString("set.pts");
	}

	public static final String getSuperAce() {
		return bundle.getString("super.ace");
	}

	public static final String getCenter() {
		return bundle.getString("center");
	}

	/**
	 * Like every getter here, this returns a String, so a caller that needs a count has to parse
	 * it and handle text that is not a number.
	 */
	public static final String getMaxSetNum() {
		return bundle.getString("max.set.num");
	}

	public static final String getOfficialGameInput() {
		return bundle.getString("official.game.input");
	}

	public static final String getRight() {
		return bundle.getString("right");
	}

	/**
	 * MsgSwt.isDelete asks this question and returns true only when the user answers YES.
	 */
	public static final String getIsDeleteSelectRows() {
		return bundle.getString("is.delete.select.rows");
	}

	/**
	 * Bundle keys are case-sensitive, so the uppercase part of this key has to match the
	 * properties file exactly.
	 */
	public static final String getAuthorHP() {
		return bundle.getString("author.HP");
	}

	public static final String getStatus() {
		return bundle.getString("status");
	}

	public static final String getCountOrPercent() {
		return bundle.getString("count.or.percent");
	}

	public static final String getMainMenu() {
		return bundle.getString("main.menu");
	}

	public static final String getTeamName() {
		return bundle.getString("team.name");
	}

	public static final String getPos() {
		return bundle.getString("pos");
	}

	public static final String getEmail() {
		return bundle.getString("email");
	}

}
