// Stand-in of the server API: a command that plugin.yml declares.
package org.bukkit.command;

/**
 * Holds no name, label or usage, unlike Bukkit's Command.
 */
public class Command {
}
