// Stand-in for the maker's copy of EffectLib: particles of one kind at the target, spread by the offsets.
package ru.calmelia.api.slikey.effectlib.effect;

import org.bukkit.Color;
import org.bukkit.Particle;

import ru.calmelia.api.slikey.effectlib.Effect;
import ru.calmelia.api.slikey.effectlib.EffectManager;

public class ParticleEffect extends Effect {

	public Particle particle;
	public Color color;
	public float particleOffsetX, particleOffsetZ;

	public ParticleEffect(EffectManager manager) {
		super(manager);
	}

	@Override
	protected void onRun() {
		targetPlayers.forEach(p -> p.spawnParticle(particle, getLocation(), particleCount));
	}
}
