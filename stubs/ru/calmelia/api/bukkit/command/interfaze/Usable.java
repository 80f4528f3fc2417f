// Stand-in for the maker's library: an action taking two values.
package ru.calmelia.api.bukkit.command.interfaze;

public interface Usable<A, B> {

	void execute(A a, B b);
}
