/*
 * Supplies the application's display texts by looking up fixed keys in one ResourceBundle that is
 * loaded once, when the class is first used. The bundle is chosen for the default locale at that
 * moment, so changing the default locale afterwards does not change the texts. Each named getter
 * wraps one hard-coded key, and get(String) exposes the same lookup for any key. MsgSwt builds its
 * dialog titles and several stock warnings and confirmations from these getters.
 */
package jp.co.alnevik.vbscore;

import java.util.ResourceBundle;

/**
 * 各種メッセージキーワード<br>
 * <br>
 * 全般のメッセージキーワードです。
 */
public final class Msg {

	// bundle
	static ResourceBundle bundle = ResourceBundle
			.getBundle("jp.co.alnevik.vbscore.msg");

	/**
	 * Returns the text for the prompt asking which team to analyze.
	 */
	public final static String getSelectAnalyzeTargetTeam() {
		// getString throws MissingResourceException if the key is absent, and no getter here
		// catches it, so a missing entry surfaces at the call site instead of as an empty string.
		return bundle.getString("select.analyze.target.team");
	}

	public final static String getAnalyzeResult() {
		return bundle.getString("analyze.result");
	}

	public final static String getLastPlay() {
		return bundle.getString("last.play");
	}

	/**
	 * The key is spelled "livero" and must match the properties entry exactly; renaming it on one
	 * side only makes this getter throw.
	 */
	public final static String getLivero() {
		return bundle.getString("livero");
	}

	/**
	 * Uses a separate key from getAppVersion, so the two texts can differ.
	 */
	public final static String getVersionInfo() {
		return bundle.getString("version.info");
	}

	/**
	 * This is the question MsgSwt.isMyTeamWin shows, where a YES answer becomes true.
	 */
	public final static String getIsMyteamWin() {
		return bundle.getString("is.myteam.win");
	}

	public final static String getVsPlayer() {
		return bundle.getString("vs.player");
	}

	public final static String getTeamManage() {
		return bundle.getString("team.manage");
	}

	public final static String getGameList() {
		return bundle.getString("game.list");
	}

	public final static String getFullname() {
		return bundle.getString("fullname");
	}

	public final static String getSelectPlayerOrderbyServe() {
		return bundle.getString("select.player.orderby.serve");
	}

	/**
	 * This is the warning text MsgSwt.warnRequire shows.
	 */
	public final static String getInputRequireItem() {
		return bundle.getString("input.require.item");
	}

	public final static String getBarChart() {
		return bundle.getString("bar.chart");
	}

	public final static String getSetter() {
		return bundle.getString("setter");
	}

	public final static String getAnalyzeTeamplayPerGame() {
		return bundle.getString("analyze.teamplay.per.game");
	}

	public final static String getAppNameLong() {
		return bundle.getString("app.name.long");
	}

	public final static String getBirth() {
		return bundle.getString("birth");
	}

	public final static String getPlay() {
		return bundle.getString("play");
	}

	public final static String getMainmenuGroupManageData() {
		return bundle.getString("mainmenu.group.manage.data");
	}

	public final static String getServeHas() {
		return bundle.getString("serve.has");
	}

	public final static String getAuthorEmail() {
		return bundle.getString("author.email");
	}

	/**
	 * This is the warning text MsgSwt.warnSelTableRows shows; getSelect1row is the single-row
	 * counterpart.
	 */
	public final static String getSelectRows() {
		return bundle.getString("select.rows");
	}

	public final static String getMainmenuGroupAnalyzePlayer() {
		return bundle.getString("mainmenu.group.analyze.player");
	}

	public final static String getSelectAll() {
		return bundle.getString("select.all");
	}

	public final static String getThe() {
		return bundle.getString("the");
	}

	public final static String getSearch() {
		return bundle.getString("search");
	}

	public final static String getNo() {
		return bundle.getString("no");
	}

	/**
	 * This is the warning text MsgSwt.warnInvalidDate shows.
	 */
	public final static String getInvalidDateFormat() {
		return bundle.getString("invalid.date.format");
	}

	public final static String getMenuOpendocument() {
		return bundle.getString("menu.opendocument");
	}

	public final static String getAlreadyLicenseRegist() {
		return bundle.getString("already.license.regist");
	}

	public final static String getTimes() {
		return bundle.getString("times");
	}

	public final static String getOrder() {
		return bundle.getString("order");
	}

	public final static String getPlayerManage() {
		return bundle.getString("player.manage");
	}

	public final static String getNextTo() {
		return bundle.getString("next.to");
	}

	public final static String getInputPlayPanel() {
		return bundle.getString("input.play.panel");
	}

	public final static String getSharp() {
		return bundle.getString("sharp");
	}

	public final static String getMenuExitSet() {
		return bundle.getString("menu.exit.set");
	}

	public final static String getResult() {
		return bundle.getString("result");
	}

	public final static String getOwnPlayer() {
		return bundle.getString("own.player");
	}

	public final static String getMenuDel() {
		return bundle.getString("menu.del");
	}

	public final static String getAnalyzeContents() {
		return bundle.getString("analyze.contents");
	}

	public final static String getMainmenuGroupInputGame() {
		return bundle.getString("mainmenu.group.input.game");
	}

	public final static String getPosition() {
		return bundle.getString("position");
	}

	public final static String getOwnTeam() {
		return bundle.getString("own.team");
	}

	/**
	 * This is the abbreviated form kept under its own key; getPosition reads the full text.
	 */
	public final static String getPositionShort() {
		return bundle.getString("position.short");
	}

	public final static String getManager() {
		return bundle.getString("manager");
	}

	public final static String getTeamList() {
		return bundle.getString("team.list");
	}

	public final static String getInputStatingMember() {
		return bundle.getString("input.stating.member");
	}

	public final static String getLeft() {
		return bundle.getString("left");
	}

	public final static String getObserverPlayer() {
		return bundle.getString("observer.player");
	}

	public final static String getNowStating() {
		return bundle.getString("now.stating");
	}

	public final static String getPoint() {
		return bundle.getString("point");
	}

	public final static String getVsTeam() {
		return bundle.getString("vs.team");
	}

	public final static String getPlace() {
		return bundle.getString("place");
	}

	public final static String getExit() {
		return bundle.getString("exit");
	}

	public final static String getBack() {
		return bundle.getString("back");
	}

	/**
	 * MsgSwt uses this value as the title of every warning and confirmation box it opens.
	 */
	public final static String getAppName() {
		return bundle.getString("app.name");
	}

	public final static String getSearchGame() {
		return bundle.getString("search.game");
	}

	public final static String getPlayRankingChart() {
		return bundle.getString("play.ranking.chart");
	}

	public final static String getAnalyzePlayPerPlayer() {
		return bundle.getString("analyze.play.per.player");
	}

	public final static String getSubmited() {
		return bundle.getString("submited");
	}

	/**
	 * Reads a key separate from getSearch, so the two texts can differ.
	 */
	public final static String getSearchW() {
		return bundle.getString("search.w");
	}

	public final static String getGameManage() {
		return bundle.getString("game.manage");
	}

	public final static String getMenuPause() {
		return bundle.getString("menu.pause");
	}

	public final static String getMainmenuGroupElse() {
		return bundle.getString("mainmenu.group.else");
	}

	public final static String getMenuAdd() {
		return bundle.getString("menu.add");
	}

	public final static String getSet() {
		return bundle.getString("set");
	}

	public final static String getSelectEachPlayersAndClickOk() {
		return bundle.getString("select.each.players.and.click.ok");
	}

	/**
	 * This is the warning text MsgSwt.warnSelCombo shows.
	 */
	public final static String getSelectItem() {
		return bundle.getString("select.item");
	}

	public final static String getSelectClear() {
		return bundle.getString("select.clear");
	}

	public final static String getTargetGameDateSpan() {
		return bundle.getString("target.game.date.span");
	}

	public final static String getChilda() {
		return bundle.getString("childa");
	}

	public final static String getMemberChange() {
		return bundle.getString("member.change");
	}

	public final static String getMenuOutput() {
		return bundle.getString("menu.output");
	}

	public final static String getInputOfficialGameInfo() {
		return bundle.getString("input.official.game.info");
	}

	/**
	 * This is the warning text MsgSwt.warnNotLicensed shows.
	 */
	public final static String getInputLicenseKey() {
		return bundle.getString("input.license.key");
	}

	public final static String getPlayingPlayer() {
		return bundle.getString("playing.player");
	}

	public final static String getLicenseRegist() {
		return bundle.getString("license.regist");
	}

	public final static String getTeamEdit() {
		return bundle.getString("team.edit");
	}

	public final static String getTall() {
		return bundle.getString("tall");
	}

	public final static String getDate() {
		return bundle.getString("date");
	}

	public final static String getPlayerList() {
		return bundle.getString("player.list");
	}

	public final static String getCheckKey() {
		return bundle.getString("check.key");
	}

	public final static String getId() {
		return bundle.getString("id");
	}

	/**
	 * Reads a value from the bundle instead of holding a constant, so the version text changes
	 * with the properties file.
	 */
	public final static String getAppVersion() {
		return bundle.getString("app.version");
	}

	public final static String getHelp() {
		return bundle.getString("help");
	}

	public final static String getPlayerEdit() {
		return bundle.getString("player.edit");
	}

	public final static String getMenuHtml() {
		return bundle.getString("menu.html");
	}

	public final static String getOutputChangeGraph() {
		return bundle.getString("output.change.graph");
	}

	public final static String getTargetTeam() {
		return bundle.getString("target.team");
	}

	public final static String getCallNumber() {
		return bundle.getString("call.number");
	}

	public final static String getLicenseKey() {
		return bundle.getString("license.key");
	}

	public final static String getNumber() {
		return bundle.getString("number");
	}

	public final static String getMenuChangePlayer() {
		return bundle.getString("menu.change.player");
	}

	public final static String getCompeName() {
		return bundle.getString("compe.name");
	}

	public final static String getMenuEdit() {
		return bundle.getString("menu.edit");
	}

	public final static String getPlayRanking() {
		return bundle.getString("play.ranking");
	}

	public final static String getTeamId() {
		return bundle.getString("team.id");
	}

	public final static String getMainmenuGroupAnalyzeTeam() {
		return bundle.getString("mainmenu.group.analyze.team");
	}

	public final static String getPercent() {
		return bundle.getString("percent");
	}

	public final static String getSetcount() {
		return bundle.getString("setcount");
	}

	/**
	 * This is the question MsgSwt.isGotoNextSet shows, where a YES answer becomes true.
	 */
	public final static String getIsNextSetInput() {
		return bundle.getString("is.next.set.input");
	}

	public final static String getTargetGame() {
		return bundle.getString("target.game");
	}

	public final static String getGameDate() {
		return bundle.getString("game.date");
	}

	public final static String getCircleChart() {
		return bundle.getString("circle.chart");
	}

	public final static String getHelpUrl() {
		return bundle.getString("help.url");
	}

	public final static String getOfficialGameHfun() {
		return bundle.getString("official.game.hfun");
	}

	public final static String getTargetVs() {
		return bundle.getString("target.vs");
	}

	public final static String getWeight() {
		return bundle.getString("weight");
	}

	public final static String getAuthor() {
		return bundle.getString("author");
	}

	/**
	 * This is the warning text MsgSwt.warnSelectPlayerMax shows.
	 */
	public final static String getSelectPlayer67() {
		return bundle.getString("select.player.67");
	}

	public final static String getInvalidLicenseKey() {
		return bundle.getString("invalid.license.key");
	}

	public final static String getGameName() {
		return bundle.getString("game.name");
	}

	public final static String getPleaseWait() {
		return bundle.getString("please.wait");
	}

	/**
	 * This is the warning text MsgSwt.warnSelTable1Row shows.
	 */
	public final static String getSelect1row() {
		return bundle.getString("select.1row");
	}

	public final static String getSetPts() {
		return bundle.getString("set.pts");
	}

	public final static String getInputBeforeTeam() {
		return bundle.getString("input.before.team");
	}

	public final static String getDummy() {
		return bundle.getString("dummy");
	}

	public final static String getSuperAce() {
		return bundle.getString("super.ace");
	}

	public final static String getCenter() {
		return bundle.getString("center");
	}

	public final static String getOutputGraph() {
		return bundle.getString("output.graph");
	}

	public final static String getMaxSetNum() {
		return bundle.getString("max.set.num");
	}

	public final static String getOfficialGameInput() {
		return bundle.getString("official.game.input");
	}

	public final static String getRight() {
		return bundle.getString("right");
	}

	/**
	 * This is the question MsgSwt.isDelete shows before rows are removed.
	 */
	public final static String getIsDeleteSelectRows() {
		return bundle.getString("is.delete.select.rows");
	}

	public final static String getAuthorHP() {
		return bundle.getString("author.HP");
	}

	public final static String getStatus() {
		return bundle.getString("status");
	}

	public final static String getCountOrPercent() {
		return bundle.getString("count.or.percent");
	}

	public final static String getMainMenu() {
		return bundle.getString("main.menu");
	}

	public final static String getTeamName() {
		return bundle.getString("team.name");
	}

	public final static String getPos() {
		return bundle.getString("pos");
	}

	public final static String getEmail() {
		return bundle.getString("email");
	}

	public final static String getErrorStartDb() {
		return bundle.getString("error.start.db");
	}

	public final static String getEmptySearchResult() {
		return bundle.getString("empty.search.result");
	}

	public final static String getEmptyData() {
		return bundle.getString("empty.data");
	}

	public final static String getDclickTargetGameRow() {
		return bundle.getString("dclick.target.game.row");
	}

	public final static String getAnalyzePointPlayPerSet() {
		return bundle.getString("analyze.point.play.per.set");
	}

	public final static String getSelectDate() {
		return bundle.getString("select.date");
	}

	/**
	 * This is the question MsgSwt.isEndSet shows, where a YES answer becomes true.
	 */
	public final static String getIsEndSet() {
		return bundle.getString("is.end.set");
	}

	public final static String getAnalyzeTeamplayPerGameAndSet() {
		return bundle.getString("analyze.teamplay.per.game.and.set");
	}

	public final static String getPercentGraph() {
		return bundle.getString("percent.graph");
	}

	public final static String getEndInput() {
		return bundle.getString("end.input");
	}

	/**
	 * Set labels use one key per set number, "set.1" through "set.5", with one getter for each and
	 * no indexed variant.
	 */
	public final static String getSet1() {
		return bundle.getString("set.1");
	}

	public final static String getSelect() {
		return bundle.getString("select");
	}

	public final static String getSet2() {
		return bundle.getString("set.2");
	}

	public final static String getSet3() {
		return bundle.getString("set.3");
	}

	public final static String getSet4() {
		return bundle.getString("set.4");
	}

	public final static String getSet5() {
		return bundle.getString("set.5");
	}

	/**
	 * Reads a key separate from getIsEndSet, so the two texts can differ.
	 */
	public final static String getEndGameByLastSet() {
		return bundle.getString("end.game.by.last.set");
	}

	/**
	 * Reads any key, including the ones the named getters wrap; for example get("set.3") returns
	 * the same text as getSet3(). A key built at runtime such as "set." + 6 has no entry among the
	 * keys named here, and any absent key throws MissingResourceException.
	 */
	public final static String get(String key) {
		return bundle.getString(key);
	}
}
