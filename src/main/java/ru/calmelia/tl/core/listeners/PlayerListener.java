/*
 * Lets players use items tagged with a "tl-type" NBT key to trigger a LeaveType action.
 * Right-click or sneak only schedules checkTrapLeave for the next tick, which checks permission
 * and cooldown, takes one item, runs the type's function and starts a PlayerCheckTask. The static
 * maps cooldown and inAir hold state across events. While a player is in inAir, new triggers are
 * ignored, fall damage is zeroed and some kicks are cancelled. checkPlayerLanded is the only
 * method here that removes entries from inAir.
 */
package ru.calmelia.tl.core.listeners;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

import lombok.Getter;
import ru.calmelia.api.bukkit.message.EText;
import ru.calmelia.api.ejcore.items.InventoryUtil;
import ru.calmelia.api.tr7zw.changeme.nbtapi.NBTItem;
import ru.calmelia.tl.core.PlayerCheckTask;
import ru.calmelia.tl.core.TL;
import ru.calmelia.tl.core.commands.LeaveType;

public class PlayerListener implements Listener {

    /**
     * Values are absolute expiry times in epoch milliseconds, not durations, so an expired entry
     * simply stays until it is overwritten.
     */
    @Getter
    private static final ConcurrentMap<UUID, Long> cooldown = new ConcurrentHashMap<>();

    /**
     * A player is added right after a launch and stays until checkPlayerLanded sees them on the
     * ground.
     */
    @Getter
    private static final ConcurrentMap<UUID, Player> inAir = new ConcurrentHashMap<>();

    @EventHandler
    public void onTryCraft(PrepareItemCraftEvent e) {
        // Only slots 1 to 9 are scanned; slot 0 of a crafting inventory is the result slot.
        for (int i = 1; i < 10; ++i) {
            ItemStack stack = e.getView().getTopInventory().getItem(i);
            if (stack != null) {
                NBTItem nbt = new NBTItem(stack);
                // Items tagged "tl-consume" are blocked too. Only the first tagged item found is
                // handed back to the first viewer before the method returns.
                if (nbt.hasKey("tl-type") || nbt.hasKey("tl-consume")) {
                    EText.send(e.getViewers().get(0), TL.getMainConfig().getCantUseInCraft());
                    InventoryUtil.addItem(e.getInventory().getItem(i), (Player) e.getViewers().get(0));
                    e.getInventory().setItem(i, null);
                    ((Player) e.getViewers().get(0)).updateInventory();
                    return;
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (!TL.getMainConfig().isRightClickEnabled())
            return;
        if (inAir.containsKey(e.getPlayer().getUniqueId()))
            return;
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK)
            return;
        if (e.getPlayer().getInventory().getItemInMainHand() == null && e.getPlayer().getInventory().getItemInOffHand() == null)
            return;
        // The off-hand interaction is skipped so that one click runs the check once. The off-hand
        // item is still examined in checkTrapLeave.
        if (e.getHand() == EquipmentSlot.OFF_HAND)
            return;
        // Deferred by one tick, so the check reads the hand contents after the event has finished.
        Bukkit.getScheduler().runTask(TL.getInst(), () -> checkTrapLeave(e.getPlayer()));
    }

    @EventHandler
    public void onCrouch(PlayerToggleSneakEvent e) {
        if (!TL.getMainConfig().isShiftEnabled())
            return;
        if (inAir.containsKey(e.getPlayer().getUniqueId()))
            return;
        if (!e.isSneaking())
            return;
        // Op status or the "*" permission is enough without the specific node.
        if (!e.getPlayer().hasPermission("trapleave.shift.use") && !e.getPlayer().isOp() && !e.getPlayer().hasPermission("*"))
            return;
        if (e.getPlayer().getInventory().getItemInMainHand() == null && e.getPlayer().getInventory().getItemInOffHand() == null)
            return;
        Bukkit.getScheduler().runTask(TL.getInst(), () -> checkTrapLeave(e.getPlayer()));
    }

    @EventHandler
    public void onLand(EntityDamageEvent e) {
        if (e.getEntity().getType() != EntityType.PLAYER)
            return;
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL)
            return;
        if (inAir.containsKey(e.getEntity().getUniqueId())) {
            // The stored Player's fall distance is reset, and the damage is set to zero rather
            // than the event being cancelled.
            inAir.get(e.getEntity().getUniqueId()).setFallDistance(0);
            e.setDamage(0);
        }
    }

    public void checkTrapLeave(Player p) {
        ItemStack hand = p.getInventory().getItemInMainHand();
        ItemStack offhand = p.getInventory().getItemInOffHand();
        ItemStack leaveItem = null;
        boolean off = false;
        if (hand != null && hand.getType() != Material.AIR) {
            NBTItem nbt = new NBTItem(hand);
            if (nbt.hasKey("tl-type")) {
                leaveItem = hand;
            }
        }
        // The off-hand is checked after the main hand, so when both hands hold tagged items the
        // off-hand one is used.
        if (offhand != null && offhand.getType() != Material.AIR) {
            NBTItem nbt = new NBTItem(offhand);
            if (nbt.hasKey("tl-type")) {
                leaveItem = offhand;
                off = true;
            }
        }
        if (leaveItem == null)
            return;
        LeaveType type = LeaveType.byString(new NBTItem(leaveItem).getString("tl-type"));
        // An unrecognised tag value is ignored silently, and nothing is consumed.
        if (type == null)
            return;
        if (!p.hasPermission("trapleave.use") && !p.isOp() && !p.hasPermission("*")) {
            EText.send(p, TL.getMainConfig().getCantUseMessage());
            return;
        }
        if (!p.hasPermission("trapleave.bypasscd")) {
            if (cooldown.containsKey(p.getUniqueId()) && (cooldown.get(p.getUniqueId()) - System.currentTimeMillis()) > 0) {
                // Remaining seconds come from integer division: with an expiry 2,500 ms ahead,
                // "%cooldown" becomes 2.
                EText.send(p, TL.getMainConfig().getOnCooldownMessage().replaceAll("%cooldown", String.valueOf((cooldown.get(p.getUniqueId()) - System.currentTimeMillis()) / 1000L)));
                return;
            }
        }
        // The amount is lowered on the stack and the stack is written back to the same hand slot.
        if (leaveItem.getAmount() > 1) {
            leaveItem.setAmount(leaveItem.getAmount() - 1);
            if (off)
                p.getInventory().setItemInOffHand(leaveItem);
            else
                p.getInventory().setItemInMainHand(leaveItem);
        } else {
            if (off)
                p.getInventory().setItemInOffHand(null);
            else
                p.getInventory().setItemInMainHand(null);
        }
        type.getFunction().execute(type, p);
        // The configured cooldown is in seconds: a value of 30 stores now plus 30,000 ms. It is
        // recorded only after the function has run.
        getCooldown().put(p.getUniqueId(), System.currentTimeMillis() + TL.getMainConfig().getCooldown() * 1000);
        // From here on, new triggers are ignored and fall damage is zeroed until the player lands.
        getInAir().put(p.getUniqueId(), p);
        new PlayerCheckTask(p).runTask();
    }

    public static boolean checkPlayerLanded(Player p) {
        // Clearing the fall distance on landing keeps the launch height from counting toward later
        // fall damage.
        if (p.isOnGround()) {
            p.setFallDistance(0);
            inAir.remove(p.getUniqueId());
            return true;
        }
        return false;
    }

    @EventHandler
    public void onKick(PlayerKickEvent e) {
        // A kick is cancelled only for a launched player and when its reason contains this text.
        e.setCancelled(inAir.containsKey(e.getPlayer().getUniqueId()) && e.getReason().contains("Flying is not enabled"));
    }

}
