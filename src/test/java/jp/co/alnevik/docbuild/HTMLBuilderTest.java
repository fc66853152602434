/*
 * Writes a small template in Windows-31J to a temporary folder, fills it through
 * PBDocumentBuilder, and compares the decoded output with one expected string. The template covers
 * plain variables, a bean assigned without a name, a foreach over both a bean and a map, CSS
 * braces, and an unassigned variable that must stay as written.
 */
package jp.co.alnevik.docbuild;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import jp.co.alnevik.vbscore.model.Team;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HTMLBuilderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Variables ({$name}, {$bean.prop}; an unassigned one and style braces stay as written) and foreach over beans and maps (a null property is empty). */
	@Test
	public void output() throws Exception {
		File dir = tmp.getRoot();
		Files.write(new File(dir, "t.html").toPath(), ("<style>td { color: red }</style><h1>{$title}</h1>{$team.teamName}<ul>{foreach from=$rows item=r}"
				+ "<li>{$r.teamName}:{$title}{$r.managerName}</li>{/foreach}</ul>{$none}").getBytes("Windows-31J"));
		PBDocumentBuilder b = PBDocmentBuilderFactory.create(PBDocumentBuilder.HTML, dir + "/t.html", "Windows-31J");
		Team t = new Team();
		t.setTeamName("紅組");
		b.assign("title", "分析");
		// A bean assigned without a name is reached as $team, as the expected output shows.
		b.assign(t);
		// Team t has no manager name, so {$r.managerName} prints nothing for it, and the map has
		// no such key either.
		b.assign("rows", Arrays.asList(t, Collections.singletonMap("teamName", "白組")));
		b.output(dir + "/r.html");
		assertEquals("<style>td { color: red }</style><h1>分析</h1>紅組<ul><li>紅組:分析</li><li>白組:分析</li></ul>{$none}",
				new String(Files.readAllBytes(new File(dir, "r.html").toPath()), "Windows-31J"));
	}
}
