package jp.co.alnevik.vbscore.logic;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

public class DocumentMgr {

	private static final String CSS = "pbdoc.css";
	private static final String TEMPLATE_DIR = "template/";
	private static final String CHARSET = "Shift_JIS";

	public static void outputAnalyzeRanking(Shell shell, int team_id, Table table, Table teamtable) {
		output2TableHtml(shell, "analyzeranking.html", Msg.getPlayRanking(), table, Msg.getTargetGame(), teamtable, team_id);
	}

	public static void outputAnalyzeTeamParGame(Shell shell, int team_id, Table table) {
		output1TableHtml(shell, "teamplaypergame.html", Msg.getAnalyzeTeamplayPerGame(), table, team_id);
	}

	public static void outputAnalyzePlayer(Shell shell, int team_id, Table table, Table teamtable) {
		output2TableHtml(shell, "analyzeplayer.html", Msg.getAnalyzePlayPerPlayer(), table, Msg.getTargetGame(), teamtable, team_id);
	}

	private static void output1TableHtml(Shell shell, String template, String title, Table table, int team_id) {
		output2TableHtml(shell, template, title, table, null, null, team_id);
	}

	private static void output2TableHtml(Shell shell, String template,	String title,
			Table table, String subtitle, Table subtable, int team_id) {
		PBDocumentBuilder builder = createDocBuilder(template, CHARSET);

		FileDialog saveDialog = new FileDialog(shell, SWT.SAVE);
		saveDialog.setFilterExtensions(new String[]{"*.html"});
		String output_path = saveDialog.open();
		if (output_path == null) {
			return;
		}

		builder.assign("title", title);
		builder.assign("table", createHtmlTable(table));
		builder.assign("subtitle", (subtitle == null) ? "" : subtitle);
		if (subtable != null) {
			builder.assign("subtable", createHtmlTable(subtable));
		} else {
			builder.assign("subtable", "");
		}
		Team team = (Team)DBManager.findByPrimaryKey(Team.class, team_id);
		builder.assign("teamName", team.getTeamName());

		builder.output(output_path);

		try {
			Runtime.getRuntime().exec(new String[] {"explorer", output_path});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static String createHtmlTable(Table table) {
		StringBuffer buf = new StringBuffer();
		buf.append("<table><tr>");

		for (int i=0; i<table.getColumnCount(); i++) {
			TableColumn c = table.getColumn(i);
			buf.append("<th>" + (c.getText()) + "</th>");
		}
		buf.append("</tr>");
		for (int i=0; i<table.getItemCount(); i++) {
			TableItem item = table.getItem(i);
			boolean exist = false;
			for (int c=0; c<table.getColumnCount() && !exist; c++) {
				exist = item.getText(c).length() > 0;
			}
			// 全列が空の行に達したら以降は出力しない
			if (!exist) {
				break;
			}
			buf.append("<tr>");
			for (int c=0; c<table.getColumnCount(); c++) {
				buf.append("<td>" + (item.getText(c)) + "</td>");
			}
			buf.append("</tr>");
		}
		buf.append("</table>");
		return buf.toString();
	}

	private static PBDocumentBuilder createDocBuilder(String template, String charset) {
		PBDocumentBuilder builder = PBDocmentBuilderFactory.create(0, TEMPLATE_DIR + template, charset);
		builder.addIncludeFile(CSS);

		assignCommonValue(builder);

		return builder;
	}

	private static void assignCommonValue(PBDocumentBuilder builder) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
		builder.assign("date", df.format(new Date()));
		builder.assign("footer", "<span align=center>published by 2006 Example Author <A href='http://author.example/'>(Sample site)</A></span>");
		builder.assign("charset", CHARSET);
	}

}
