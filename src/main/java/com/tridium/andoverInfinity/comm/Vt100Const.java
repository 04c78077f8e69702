package com.tridium.andoverInfinity.comm;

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
  char ETX = 0x03;   // ends a reload early

  // Screen modes
  int UNKNOWN = 0;
  int COMMAND_PROMPT = 1;
  int LOGIN_PROMPT = 2;
  int PASSWORD_PROMPT = 3;
  int RELOAD_PROMPT = 4;
  int BUILDING_LIST = 139;

  /** The mode names, by mode number; numbers no mode uses hold "". */
  String[] cursorModes = ("UNKNOWN,COMMAND_PROMPT,LOGIN_PROMPT,PASSWORD_PROMPT,RELOAD_PROMPT"
    + ",".repeat(BUILDING_LIST - RELOAD_PROMPT) + "BUILDING_LIST").split(",", -1);

  /** Texts the controller draws that tell the modes apart. */
  String BUILDING_LIST_TEXT = "Building list";
  String LOGIN_TEXT = "Login:";
  String PASSWORD_TEXT = "Password:";
  String RELOAD_TEXT = "Reload>";
}
