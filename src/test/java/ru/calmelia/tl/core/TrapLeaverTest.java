/*
 * Drives the plug-in through a Console made on a temporary plugins folder: each test feeds it text
 * lines (join, perm, tp, click, sneak, land, tick, craft, kick and /tl commands) and checks the
 * text returned, the config file and the players' recorded state (inventory, velocity, sounds,
 * particle counts, location). A new Console is made before every test, so each starts from the
 * config that enabling writes. Scheduled work only moves when a "tick" line runs, so effects,
 * cooldowns and the landing check depend on how many ticks a test runs. restart rewrites
 * config.yml and makes another Console over the same folder so that its use-methods take effect.
 */
package ru.calmelia.tl.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class TrapLeaverTest {

	/**
	 * JUnit gives each test a new empty directory, so config.yml is always written afresh rather
	 * than read from an earlier test.
	 */
	@TempDir
	File plugins;
	Console console;

	@BeforeEach
	void enable() throws Exception {
		console = new Console(plugins);
	}

	/**
	 * Outputs of all lines are joined in order, so a contains check passes if any line printed the
	 * text, and an empty result means none printed anything.
	 */
	String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(console.run(line));
		return out.toString();
	}

	Player player(String name) {
		return Bukkit.getPlayerExact(name);
	}

	/**
	 * An empty main hand reads as an AIR stack of amount 0, not null.
	 */
	int held(String name) {
		return player(name).getInventory().getItemInMainHand().getAmount();
	}

	@Test
	void enableWritesTheConfigAndDisableStopsEffectsAndTasks() throws Exception {
		String config = Files.readString(plugins.toPath().resolve("TrapLeaver/config.yml"));
		// The teleport entry is matched only up to its opening quote, so the rest of that quoted
		// value is not pinned by this test.
		for (String line : List.of("push: ENTITY_ENDER_DRAGON_FLAP", "vertical-push-power: 128", "teleport-tolerance: 10",
				"right-click-enabled: true", "item-cooldown: 15", "cant-use-in-craft: ", "teleport: 'STICK:1:0"))
			assertTrue(config.contains(line), line);
		// The five ticks let the push effect start showing particles before the plug-in is
		// stopped.
		run("join A", "perm A trapleave.use", "/tl give A 1 push", "click A", "tick 5");
		console.stop();
		int shown = player("A").particles.get(Particle.CRIT);
		run("tick 100");
		// After stopping, 100 more ticks must add no CRIT particles and leave no task queued, so
		// disabling has to cancel running effects and the plug-in's timers.
		assertEquals(shown, player("A").particles.get(Particle.CRIT));
		assertEquals(0, Bukkit.getScheduler().pendingTasks());
	}

	@Test
	void giveHandsOutTaggedItems() {
		// "-3 tp" gives 3 teleport items, and "a" with "PUSH" still finds A and the push type;
		// once A holds trapleave.extrabuy, asking for 2 yields 4.
		run("join A", "/tl give A -3 tp", "perm A trapleave.extrabuy", "/tl give a 2 PUSH");
		ItemStack first = player("A").getInventory().getItem(0), second = player("A").getInventory().getItem(1);
		assertEquals("STICK x3 §6LeaveItem [§4Type: teleport] {tl-type=teleport}", first.toString());
		assertEquals("STICK x4 §6LeaveItem [§4Type: push] {tl-type=push}", second.toString());
	}

	@Test
	void giveAnswersWrongArguments() {
		run("join A");
		assertTrue(run("/tl give").contains("§2/tl §4<player> <amount> <type>"));
		assertTrue(run("/tl give A").contains("§2/tl <player> §4<amount> <type>"));
		assertTrue(run("/tl give A 1").contains("§2/tl <player> <amount> §4<type>"));
		assertTrue(run("/tl give B 1 push").contains("§4Player B is not registered on this server."));
		assertTrue(run("/tl give A 1 rope").contains("§4Type §arope§4 must be §apush§4,§ateleport§4!"));
		assertTrue(run("/tl give A x push").contains("§4Amount Must be a number! You written: x"));
		// None of the rejected commands may have put an item in slot 0.
		assertEquals(null, player("A").getInventory().getItem(0));
	}

	@Test
	void pushSendsThePlayerUpAndForwardWithEffectsForNearbyPlayers() {
		// Near and Far stand at different distances from A, and only Near must receive the
		// particles.
		run("join A", "join Near", "join Far", "tp Near 10 64 -10", "tp Far 100 64 0", "perm A trapleave.use",
				"/tl give A 3 push", "click A", "tick 60");
		Player a = player("A");
		assertEquals(2, held("A"));
		// X 0 with Z 3 matches a look along +Z, which Location.getDirection gives for yaw and
		// pitch 0.
		assertEquals(0, a.velocity.getX(), 1e-9);
		assertEquals(16, a.velocity.getY(), 1e-9);
		assertEquals(3, a.velocity.getZ(), 1e-9);
		assertEquals(List.of(Sound.ENTITY_ENDER_DRAGON_FLAP), a.sounds);
		// 60 ticks let the effect finish, so 700 is its whole particle count, and Near sees the
		// same number as A.
		assertEquals(700, a.particles.get(Particle.CRIT));
		assertEquals(700, player("Near").particles.get(Particle.CRIT));
		assertTrue(player("Far").particles.isEmpty());
		// The player's setVelocity clears onGround when Y is positive.
		assertTrue(!a.isOnGround());
	}

	@Test
	void teleportLiftsThePlayerWithinTheTolerance() {
		run("join A", "tp A 100 64 -50", "perm A trapleave.use", "/tl give A 1 teleport", "click A", "tick 40");
		Player a = player("A");
		Location at = a.getLocation();
		assertEquals(256, at.getY());
		// From 100, -50 with teleport-tolerance 10, X must fall in [90, 110) and Z in [-60, -40),
		// while Y is set to 256.
		assertTrue(at.getX() >= 90 && at.getX() < 110 && at.getZ() >= -60 && at.getZ() < -40, at.getX() + " " + at.getZ());
		assertEquals(List.of(Sound.ENTITY_ENDERMAN_TELEPORT), a.sounds);
		assertEquals(960, a.particles.get(Particle.REDSTONE));
	}

	@Test
	void useNeedsPermissionAndWaitsForLandingAndCooldown() {
		run("join A", "/tl give A 3 push");
		assertTrue(run("click A").contains("[A] §4Sorry, but you cant use TrapLeaver"));
		assertEquals(3, held("A"));
		run("perm A trapleave.use", "click A");
		// While A is still airborne from the first use, a second click prints nothing and uses no
		// item.
		assertEquals("", run("click A"));
		run("land A", "tick 50");
		// After landing and 50 ticks the 15-second item-cooldown still applies; the regex accepts
		// 14 or 15 seconds left.
		assertTrue(run("click A").matches("(?s).*\\[A\\] §4Trap Leaver is currently on cooldown, wait 1[45] seconds!.*"));
		assertEquals(2, held("A"));
		run("perm A trapleave.bypasscd", "click A");
		assertEquals(1, held("A"));
	}

	@Test
	void offHandItemIsUsedWhenBothHandsHoldOne() {
		// The pushes go to the off hand via swap, then the teleport item fills the main hand; the
		// off-hand stack is the one used, as the Y speed of 16 shows a push.
		run("join A", "perm A trapleave.use", "/tl give A 2 push", "swap A", "/tl give A 1 teleport", "click A");
		PlayerInventory inventory = player("A").getInventory();
		assertEquals(1, inventory.getItemInOffHand().getAmount());
		assertEquals("teleport", inventory.getItemInMainHand().tags.get("tl-type"));
		assertEquals(16, player("A").velocity.getY(), 1e-9);
	}

	@Test
	void sneakUsesTheItemOnlyWithShiftPermission() {
		// With only trapleave.use, two sneaks use nothing; after trapleave.shift.use one sneak
		// uses an item.
		run("join A", "perm A trapleave.use", "/tl give A 2 push", "sneak A", "sneak A");
		assertEquals(2, held("A"));
		run("perm A trapleave.shift.use", "sneak A");
		assertEquals(1, held("A"));
	}

	@Test
	void fallDamageIsZeroedUntilTheLandingCheck() {
		run("join A", "perm A trapleave.use", "/tl give A 1 push");
		// Fall damage is 10 before any use, 0 while launched, and 10 again once 50 ticks have
		// passed.
		assertTrue(run("land A").contains("A lands and takes 10 damage"));
		run("click A");
		assertTrue(run("land A").contains("A lands and takes 0 damage"));
		run("tick 50");
		assertTrue(run("land A").contains("A lands and takes 10 damage"));
	}

	@Test
	void taggedItemIsTakenBackFromTheCraftingGrid() {
		run("join A", "/tl give A 1 push");
		// The tagged item is taken out of the grid and stays in slot 0 with its tag, while a plain
		// stick stays in the grid.
		String out = run("craft A");
		assertTrue(out.contains("[A] §4Sorry, but you cant use TrapLeaver as craft Material"));
		assertTrue(out.contains("Crafting grid: []"));
		assertEquals("push", player("A").getInventory().getItem(0).tags.get("tl-type"));
		player("A").getInventory().setItem(0, new ItemStack(Material.STICK, 1));
		assertTrue(run("craft A").contains("Crafting grid: [STICK x1 [] {}]"));
	}

	@Test
	void onlyTheFlyingKickOfALaunchedPlayerIsCancelled() {
		// A player never launched is kicked for flying; a launched one is not, but a kick for any
		// other reason still goes through.
		assertTrue(run("join A", "kick A Flying is not enabled on this server").contains("A is kicked: Flying"));
		run("join B", "perm B trapleave.use", "/tl give B 1 push", "click B");
		assertTrue(run("kick B Flying is not enabled on this server").contains("The kick of B is cancelled"));
		assertTrue(run("kick B Spam").contains("B is kicked: Spam"));
	}

	String restart(boolean shift, boolean rightClick) throws Exception {
		// The written config has only sounds and use-methods, so every other setting falls back to
		// its default.
		Files.writeString(Path.of(plugins.getPath(), "TrapLeaver", "config.yml"), "sounds:\n  push: ENTITY_ENDER_DRAGON_FLAP\n"
				+ "  teleport: ENTITY_ENDERMAN_TELEPORT\nuse-methods:\n  shift-enabled: " + shift + "\n  right-click-enabled: " + rightClick + "\n");
		// The log position is kept so only lines written by the new Console are returned, such as
		// its warning.
		int from = Bukkit.log.length();
		console = new Console(plugins);
		run("join A", "perm A trapleave.use", "perm A trapleave.shift.use", "perm A trapleave.bypasscd", "/tl give A 5 push");
		return Bukkit.log.substring(from);
	}

	@Test
	void useMethodsTurnTheTriggersOff() throws Exception {
		restart(false, true);
		run("sneak A", "sneak A");
		assertEquals(5, held("A"));
		run("click A");
		assertEquals(4, held("A"));
		restart(true, false);
		run("click A");
		assertEquals(5, held("A"));
		run("sneak A", "sneak A");
		assertEquals(4, held("A"));
		// With both triggers off the plug-in warns, and neither click nor sneak uses an item (the
		// count stays 4).
		assertTrue(restart(false, false).contains("[WARN] One of §5'use-methods'§4 must be enabled."));
		run("click A");
		assertEquals(4, held("A"));
	}
}
