/*
 * Defines the two ways a player can escape: a forward push and a randomized high teleport. Each
 * constant holds its action as a Usable lambda, and init fills in a tagged item and a sound from
 * config, so init must run after the config loads and before items or sounds are used. Both
 * actions build a particle effect through getEffect, which centers it on the player and shows it
 * to players nearby. byString and getList map between command text and constants.
 */
package ru.calmelia.tl.core.commands;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ru.calmelia.api.bukkit.command.interfaze.Usable;
import ru.calmelia.api.ejcore.items.ItemStackUtil;
import ru.calmelia.api.slikey.effectlib.Effect;
import ru.calmelia.api.slikey.effectlib.EffectManager;
import ru.calmelia.api.slikey.effectlib.effect.ParticleEffect;
import ru.calmelia.api.slikey.effectlib.util.DynamicLocation;
import ru.calmelia.api.tr7zw.changeme.nbtapi.NBTItem;
import ru.calmelia.tl.core.TL;

public enum LeaveType {

	PUSH((type, player) -> pushPlayer(type, player)),
	TELEPORT((type, player) -> teleportPlayer(type, player));
	
	/**
	 * Null until init runs; the item carries a "tl-type" string tag with the lower-case constant
	 * name.
	 */
	private NBTItem nbt;
	private Usable<LeaveType, Player> function;
	private Sound sound;
	
	private LeaveType(Usable<LeaveType, Player> func) {
		this.function = func;
	}
	
	public static void init() {
		for (LeaveType type : values()) {
			// Config keys use toString, giving "items.push" and "items.teleport"; the default
			// string is used when the key is absent.
			ItemStack stack = ItemStackUtil.toStack(TL.getMainConfig().getString("items." + type.toString(), 
					"STICK:1:0♥&6LeaveItem♦&4Type: " + type.toString(), true));
			NBTItem item = new NBTItem(stack);
			
			item.setString("tl-type", type.name().toLowerCase());
			type.nbt = item;
			
			// Sound.valueOf throws IllegalArgumentException if the configured name, upper-cased,
			// is not a Sound constant.
			type.sound = Sound.valueOf(TL.getMainConfig().getString("sounds." + type.toString()).toUpperCase());
		}
	}
	
	public static String[] getList() {
		LeaveType[] values = LeaveType.values();
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = values[i].name().toLowerCase();
		}
		return result;
	}
	
	/**
	 * Accepts aliases and numeric indices, so "TP" or "1" gives TELEPORT; any unmatched text
	 * returns null, which callers must check.
	 */
	public static LeaveType byString(String type) {
		switch (type.toLowerCase()) {
			case "pushing":
			case "push":
			case "0":
				return PUSH;
			case "1":
			case "tp":
			case "tele":
			case "teleport":
				return TELEPORT;
			default:
				return null;
		}
	}
	
	@Override
	public String toString() {
		// Only differs from the lower-case name when a constant contains an underscore, giving a
		// hyphenated config key.
		return this.name().toLowerCase().replace("_", "-");
	}
	
	/**
	 * Returns the unit-length horizontal part of the facing direction: a direction with x 0.3 and
	 * z 0.4 yields (0.6, 0, 0.8). Looking straight up or down makes atan2(0, 0) zero, yielding (0,
	 * 0, 1).
	 */
	private static Vector getNormalizedVector(Entity e) {
		Vector v = e.getLocation().getDirection().normalize();
		double angle = Math.toDegrees(Math.atan2(v.getX(), v.getZ()));
		double x = Math.sin(Math.toRadians(angle)), z = Math.cos(Math.toRadians(angle));
		return new Vector(x, 0, z);
	}

	public NBTItem getNbt() {
		return nbt;
	}

	public Usable<LeaveType, Player> getFunction() {
		return function;
	}

	public Sound getSound() {
		return sound;
	}

	/**
	 * Pushes player forward and upward with a particle effect
	 * @param type - leaving type
	 * @param p - who leaves the trap
	 */
	private static void pushPlayer(LeaveType type, Player p) {
		ParticleEffect eff = (ParticleEffect) getEffect(p, ParticleEffect.class);
			eff.iterations = 50;
			eff.particle = Particle.CRIT;
			eff.particleCount = 14;
			eff.particleOffsetX = 0.6F;
			eff.particleOffsetZ = 0.6F;
		// Integer division: a push power of 128 gives an upward speed of 16, and 130 also gives
		// 16; the horizontal speed is fixed at 3.
		p.setVelocity(getNormalizedVector(p).multiply(3)
					  .setY(TL.getMainConfig().getSettings_PushPower() / 8));
		p.playSound(p.getLocation(), type.sound, 3.0F, 1.0F);
		eff.start();
	}
	
	/**
	 * Teleports player to the configured height with a random horizontal offset
	 * @param type - leaving type
	 * @param p - who leaves the trap
	 */
	private static void teleportPlayer(LeaveType type, Player p) {
		Location loc = p.getLocation();
		int teleportTolerance = TL.getMainConfig().getSettings_TeleportTolerance();
		Random r = new Random();
		loc.setY(TL.getMainConfig().getSettings_TeleportHeight());
		// Tolerance must be positive because nextInt needs a positive bound; with 10, nextInt(20)
		// gives 0 to 19, so each axis shifts by -10 to 9.
		loc.setX(loc.getX() + r.nextInt(teleportTolerance * 2) - teleportTolerance);
		loc.setZ(loc.getZ() + r.nextInt(teleportTolerance * 2) - teleportTolerance);
		
		ParticleEffect eff = (ParticleEffect) getEffect(p, ParticleEffect.class);
			eff.particle = Particle.REDSTONE;
			eff.color = Color.PURPLE;
			eff.particleOffsetX = 0.9F;
			eff.particleOffsetZ = 0.9F;
			eff.particleCount = 24;
			eff.iterations = 40;
		p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
		// The sound plays at the destination so the teleported player hears it.
		p.playSound(loc, type.sound, 0.7F, 1.0F);

		eff.start();
	}
	
	/**
	 * <i>Commonly used in all teleports and pushing</i><br>
	 * Can create a effect
	 * @param p - who wants to recieve a effect
	 * @param clazz of Effect
	 * @return given clazz Effect
	 */
	public static Effect getEffect(Player p, Class<? extends Effect> clazz) {
		Effect eff = null;
		try {
			// Relies on the effect class having a public constructor taking an EffectManager; any
			// reflective failure falls back to a ParticleEffect, which callers cast to.
			eff = clazz.getConstructor(EffectManager.class).newInstance(TL.getEffects());
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | SecurityException
				| NoSuchMethodException | InvocationTargetException e) {
			eff = new ParticleEffect(TL.getEffects());
		}
		DynamicLocation dl = new DynamicLocation(p), 
				center = new DynamicLocation(p);
		Vector v = getNormalizedVector(p);
			v.subtract(v.clone().multiply(2).setY(-0.3));
		List<Player> players = new ArrayList<>();
		players.add(p);
		dl.addOffset(v);
		eff.setDynamicTarget(center);
		// Defaults for iterations and particle count; pushPlayer and teleportPlayer overwrite both
		// after this returns.
		eff.iterations = 20;
		eff.particleCount = 4;
		eff.setEntity(p);
		// Viewers are the player plus every player within 32 blocks on each axis, so others nearby
		// also see the effect.
		p.getNearbyEntities(32, 32, 32).stream().filter(e -> e.getType() == EntityType.PLAYER)
				.forEach(e -> {
					players.add((Player) e);
				});
			eff.targetPlayers = players;
		return eff;
	}
}
