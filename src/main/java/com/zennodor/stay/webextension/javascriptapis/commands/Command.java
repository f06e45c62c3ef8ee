/*
 * Holds the data that describes one extension command.
 */
package com.zennodor.stay.webextension.javascriptapis.commands;

public class Command {
    public String name;
    public String description;
    public String shortcut;
}
