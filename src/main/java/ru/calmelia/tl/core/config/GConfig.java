/*
 * Loads the plugin's config.yml from its data folder and caches every setting in fields, giving
 * typed getters for push, teleport and other leave settings, item cooldown, use methods and
 * messages. Getters return whatever loadConfig last stored. The constructor reads TL.getInst(), so
 * the plugin instance must be set before this is created.
 */
package ru.calmelia.tl.core.config;

import ru.calmelia.api.bukkit.message.EText;
import ru.calmelia.api.ejcore.yaml.EJConf;
import ru.calmelia.tl.core.TL;

public class GConfig extends EJConf {

	/**
	 * Plain ints read from config; LeaveType divides the push power by 8 and uses teleport height
	 * and tolerance in blocks.
	 */
	private int settings_PushPower, settings_TeleportHeight, settings_TeleportTolerance, 
		settings_EnderTPTimes, settings_EnderTPRadius, 
		settings_BallisticPushPower, settings_BallisticDownPower,
		settings_DemonSpeed, 
		settings_CloudDuration, settings_CloudTeleportHeight,
		settings_BlinkGroundRadius, settings_BlinkSearchRadius, 
		settings_FruitMinDistance, settings_FruitMaxDistance,
		cooldown;
	private boolean shiftEnabled, rightClickEnabled;
	private String onCooldownMessage, cantUseMessage, cantUseInCraft;
	
	public GConfig() {
		// The file path is built from the plugin data folder, giving "<data folder>/config.yml".
		super(TL.getInst().getDataFolder() + "/config.yml", TL.getInst());
	}
	
	@Override
	public void loadConfig() {
		// Each read supplies a default, for example 128 for vertical push power, which LeaveType
		// turns into an upward speed of 16.
		settings_PushPower = getInt("settings.push.vertical-push-power", 128, true);
		settings_TeleportHeight = getInt("settings.teleport.teleport-height", 256, true);
		settings_TeleportTolerance = getInt("settings.teleport.teleport-tolerance", 10, true);
		settings_BallisticPushPower = getInt("settings.ballistic-push.vertical-push-power", 192, true);
		settings_BallisticDownPower = getInt("settings.ballistic-push.diagonal-down-power", 256, true);
		settings_DemonSpeed = getInt("settings.demon-run.horisontal-speed", 6, true);
		settings_CloudDuration = getInt("settings.cloud-run.levitation-duration", 3, true);
		settings_CloudTeleportHeight = getInt("settings.cloud-run.teleport-height", 128, true);
		settings_BlinkGroundRadius = getInt("settings.backstab-blink.ground-blink-radius", 50, true);
		settings_BlinkSearchRadius = getInt("settings.backstab-blink.entity-search-radius", 32, true);
		settings_EnderTPTimes = getInt("settings.ender-teleport.teleport-times", 4, true);
		settings_EnderTPRadius = getInt("settings.ender-teleport.teleport-radius", 24, true);
		settings_FruitMinDistance = getInt("settings.paranoid-fruit.min-teleport-distance", 50, true);
		settings_FruitMaxDistance = getInt("settings.paranoid-fruit.max-teleport-distance", 100, true);
		
		shiftEnabled = getBoolean("use-methods.shift-enabled", true, true);
		rightClickEnabled = getBoolean("use-methods.right-click-enabled", true, true);
		// Default cooldown is 15; the cooldown message contains a %cooldown placeholder for it.
		cooldown = getInt("item-cooldown", 15, true);
		
		onCooldownMessage = getString("item-on-cooldown", "&4Trap Leaver is currently on cooldown, wait %cooldown seconds!", true);
		cantUseMessage = getString("cant-use-trapleaver", "&4Sorry, but you cant use TrapLeaver", true);
		cantUseInCraft = getString("cant-use-in-craft", "&4Sorry, but you cant use TrapLeaver as craft Material", true);
		
		// At least one use method must stay on; if both are disabled, right-click is forced on for
		// this run only, since the field changes but nothing is written back here.
		if (!shiftEnabled && !rightClickEnabled) {
			EText.warn("One of &5'use-methods'&4 must be enabled. "
					+ "&5'right-click-enabled'&4 used as default for this start");
			rightClickEnabled = true;
		}
	}

	public int getSettings_PushPower() {
		return settings_PushPower;
	}

	public int getSettings_TeleportHeight() {
		return settings_TeleportHeight;
	}

	public int getSettings_TeleportTolerance() {
		return settings_TeleportTolerance;
	}
	
	public int getSettings_EnderTPTimes() {
		return settings_EnderTPTimes;
	}

	public int getSettings_EnderTPRadius() {
		return settings_EnderTPRadius;
	}
	
	public int getSettings_BallisticPushPower() {
		return settings_BallisticPushPower;
	}

	public int getSettings_BallisticDownPower() {
		return settings_BallisticDownPower;
	}

	public int getSettings_DemonSpeed() {
		return settings_DemonSpeed;
	}
	
	public int getSettings_CloudDuration() {
		return settings_CloudDuration;
	}

	public int getSettings_CloudTeleportHeight() {
		return settings_CloudTeleportHeight;
	}

	public int getSettings_BlinkGroundRadius() {
		return settings_BlinkGroundRadius;
	}

	public int getSettings_BlinkSearchRadius() {
		return settings_BlinkSearchRadius;
	}

	public int getSettings_FruitMinDistance() {
		return settings_FruitMinDistance;
	}

	public int getSettings_FruitMaxDistance() {
		return settings_FruitMaxDistance;
	}

	public int getCooldown() {
		return cooldown;
	}
	
	public boolean isShiftEnabled() {
		return shiftEnabled;
	}

	public boolean isRightClickEnabled() {
		return rightClickEnabled;
	}

	public String getOnCooldownMessage() {
		return onCooldownMessage;
	}

	public String getCantUseMessage() {
		return cantUseMessage;
	}

	public String getCantUseInCraft() {
		return cantUseInCraft;
	}
	
}
