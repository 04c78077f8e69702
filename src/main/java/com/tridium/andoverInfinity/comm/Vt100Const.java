package com.tridium.andoverInfinity.comm;

import java.util.Arrays;

/**
 * Constants of the VT100 screen: its size, the control characters the controller uses, and the
 * screen modes BVt100.getMode reports, named by cursorModes[mode].
 */
public interface Vt100Const
{
  int ROWS = 24;
  int COLUMNS = 80;

  char ESC = 0x1B;
  char BS = 0x08;
  char CR = 0x0D;
  char LF = 0x0A;
  // ETX ends a reload early.
  char ETX = 0x03;

  // Screen modes
  int UNKNOWN = 0;
  int COMMAND_PROMPT = 1;
  int LOGIN_PROMPT = 2;
  int PASSWORD_PROMPT = 3;
  int RELOAD_PROMPT = 4;
  int BUILDING_LIST = 139;

  /** The mode names, by mode number; numbers no mode uses hold "". */
  String[] cursorModes = ModeNames.make();

  /** Texts the controller draws that tell the modes apart. */
  String BUILDING_LIST_TEXT = "Building list";
  String LOGIN_TEXT = "Login:";
  String PASSWORD_TEXT = "Password:";
  String RELOAD_TEXT = "Reload>";

  /** Builds the cursorModes table. */
  class ModeNames
  {
    static String[] make()
    {
      String[] names = new String[BUILDING_LIST + 1];
      Arrays.fill(names, "");
      names[UNKNOWN] = "UNKNOWN";
      names[COMMAND_PROMPT] = "COMMAND_PROMPT";
      names[LOGIN_PROMPT] = "LOGIN_PROMPT";
      names[PASSWORD_PROMPT] = "PASSWORD_PROMPT";
      names[RELOAD_PROMPT] = "RELOAD_PROMPT";
      names[BUILDING_LIST] = "BUILDING_LIST";
      return names;
    }
  }
}
