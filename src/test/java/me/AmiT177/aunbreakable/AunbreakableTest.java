/*
 * Drives the plug-in end to end through Server.run, which loads it from target/classes, so the
 * main classes and resources must be built before these tests run. A test that needs a starting
 * config writes config.yml before the run, and the TemporaryFolder rule gives each test an empty
 * root so no file carries over. Assertions read the captured output, some with regular expressions
 * that fix the order of replies, and a few reread the saved config.
 */
package me.AmiT177.aunbreakable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Each test starts the stand-in server on the built classes in a new folder, as a server start
 * does, feeds it lines and reads what it printed.
 */
public class AunbreakableTest {

	/**
	 * Input line that creates the player; most tests send it first because the server treats hold,
	 * op and slash lines as console input until a player has joined.
	 */
	private static final String PLAYER = "join 00000000-0000-4000-8000-000000000003";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The data folder is plugins/ plus the name in plugin.yml, so this path only matches while
	 * that name is aUnbreakable.
	 */
	private File config() {
		return new File(folder.getRoot(), "plugins/aUnbreakable/config.yml");
	}

	private void writeConfig(String yaml) throws Exception {
		// The folder does not exist yet before the plug-in's first start, so writing a config
		// ahead of it needs the parents made here.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// No closing stop line is needed: end of input also ends the loop and disables the
		// plug-in.
		new Server(new PrintStream(out, true, "UTF-8")).run(new File("target/classes"), folder.getRoot(), new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString("UTF-8");
	}

	private static int count(String text, String part) {
		// Quoting keeps characters such as the question mark literal, and the -1 limit keeps
		// trailing empty parts, so "a?b?" split on "?" gives three parts and a count of 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void enableWritesBundledTreeAndDefaults() throws Exception {
		assertTrue(run().contains("Enabled!"));
		Map<String, Object> written = new Yaml().load(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
		assertEquals(Config.default_prefix, written.get("prefix"));
		assertEquals("unbreak", written.get("custom-command"));
		assertEquals(true, written.get("created-by"));
		assertEquals(5, ((Map<?, ?>) written.get("messages")).size());
		assertEquals(true, ((Map<?, ?>) ((Map<?, ?>) written.get("allowed")).get("other")).get("filnt-and-steel"));
	}

	@Test
	public void existingKeysStayAndAreResolved() throws Exception {
		writeConfig("prefix: '&9[X]'\ncustom-command: fix\nallowed:\n  swords:\n    iron: true\n");
		// The first /fix comes before op, so it gets the refusal and credit line checked below;
		// the upper-case /FIX checks that the custom command matches regardless of case.
		String out = run(PLAYER, "/fix", "op", "hold IRON_SWORD", "/FIX");
		assertTrue(out.contains("\u00A79[X]\u00A7aaUnbreakable\u00A76 was created by"));
		assertTrue(out.contains("\u00A79[X] \u00A7aSuccess\u00A77: \u00A7eThis item is now unbreakable."));
		String saved = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
		// The user's own values survive the save while missing keys such as success are added from
		// the defaults.
		assertTrue(saved.contains("prefix: '&9[X]'") && saved.contains("custom-command: fix") && saved.contains("success:"));
	}

	@Test
	public void unloadableConfigDisablesThePlugin() throws Exception {
		writeConfig("prefix: [unclosed\n");
		String out = run(PLAYER, "op", "/unb");
		assertTrue(out.contains("WARNING: Config did not load, Error:\n") && out.contains("WARNING: Disabling aUnbreakable"));
		// Once disabled, the listener gets no events and the server finds no enabled command, so
		// /unb gets only Unknown command.
		assertTrue(out.contains("Unknown command") && !out.contains("holding air"));
	}

	@Test
	public void everyAliasIsHandledAndOthersPassThrough() throws Exception {
		// Each of the five bare aliases reaches the air check, while the one with an argument
		// falls through to the server, which declares no unb command.
		String out = run(PLAYER, "op", "/AUNBREAKABLE", "/UnBreakable", "/aUnB", "/unb", "/Unbreak", "/unb x");
		assertEquals(5, count(out, "Are you holding air?"));
		assertEquals(1, count(out, "Unknown command"));
	}

	@Test
	public void aliasChecksInOrder() throws Exception {
		String out = run(PLAYER, "/unb", "op", "/unb", "hold DIAMOND_SWORD", "/unb", "/unb");
		// (?s) lets .* cross lines, and [^\n]* keeps the credit on the line right after the
		// refusal.
		assertTrue(out.matches("(?s).*not allowed to use this command\\.\n[^\n]*was created by .*holding air.*now unbreakable.*already unbreakable!.*"));
	}

	@Test
	public void creditOffAndToolNotAllowed() throws Exception {
		writeConfig("created-by: false\nallowed:\n  swords:\n    iron: false\n");
		String out = run(PLAYER, "/unb", "op", "hold IRON_SWORD", "/unb");
		assertTrue(out.contains("not allowed to use this command.") && !out.contains("created by"));
		assertTrue(out.contains("You cant make this tool unbreakable."));
	}

	@Test
	public void declaredCommandChecksInOrderForPlayersOnly() throws Exception {
		writeConfig("allowed:\n  swords:\n    iron: true\n");
		String now = "/aunbreakable now";
		String out = run(PLAYER, now, "op", now, "hold IRON_PICKAXE", now, "hold IRON_SWORD", now, now, "aunbreakable");
		assertTrue(out.matches("(?s).*not allowed to use this command\\.\n[^\n]*was created by .*holding air.*cant make this tool.*now unbreakable.*already unbreakable!.*\\[console\\] Sorry, this command is player only\\..*"));
		// After the success line there must be no usage echo, which the server prints only when
		// the command returns false.
		assertTrue(!out.contains("now unbreakable.\n[00000000-0000-4000-8000-000000000003] /aunbreakable"));
	}

	@Test
	public void joinNoticeOnlyForTheTwoPlayers() throws Exception {
		String out = run("join 00000000-0000-4000-8000-000000000002", PLAYER);
		assertEquals(1, count(out, "This server is using aUnbreakable."));
		assertTrue(out.contains("[00000000-0000-4000-8000-000000000002] "));
	}

	@Test
	public void stopDisables() throws Exception {
		// stop ends the input loop, and disabling then calls onDisable.
		assertTrue(run("stop").contains("Disabled!"));
	}

}
