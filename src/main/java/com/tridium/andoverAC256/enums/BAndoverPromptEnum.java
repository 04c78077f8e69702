package com.tridium.andoverAC256.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This enum describes the prompt presented by the controller.
 */
public final class BAndoverPromptEnum extends BFrozenEnum
{

   private BAndoverPromptEnum(int ordinal)
   {
      super(ordinal);
   }

   /**
    * Ordinals run 0 through 16 with no gaps. make(0) returns UnknownPrompt, which is also the
    * constant used here to reach the shared range.
    */
   public static BAndoverPromptEnum make(int ordinal)
   {
      return (BAndoverPromptEnum) UnknownPrompt.getRange().get(ordinal, false);
   }

   public static BAndoverPromptEnum make(String tag)
   {
      return (BAndoverPromptEnum) UnknownPrompt.getRange().get(tag);
   }

   public Type getType()
   {
      return TYPE;
   }

   public static final Type TYPE = Sys.loadType(BAndoverPromptEnum.class);

   /**
    * Each constant must keep its number, because the instance built from it takes that number as
    * its ordinal and make(int) maps back through it. For example, make(15) returns Reloading.
    */
   public static final int UNKNOWN_PROMPT = 0;         // Undetermined Prompt
   public static final int NO_PROMPT = 1;              // Disconnected, or, in an editor w/o prompting
   public static final int PPROMPT = 2;                // Disk Mode Prompt
   public static final int RPROMPT = 3;                // RAM Mode Prompt
   public static final int EL_EDIT_LDRUM = 4;          // Logical Point Editor Prompt
   public static final int EA_EDIT_ADRUM = 5;          // Analog Point Editor Prompt
   public static final int EX_EDIT_XDRUM = 6;          // X Drum (Digital) Editor Prompt
   public static final int EV_EDIT_VDRUM = 7;          // Virtual Point Editor Prompt
   public static final int EC_EDIT_COMMAND_DRUM = 8;   // Command Editor Prompt
   public static final int EP_EDIT_PASSWORD_DRUM = 9;  // Password Editor Prompt
   public static final int EM_EDIT_MESSAGE_DRUM = 10;  // Message Line Creation Prompt
   public static final int EH_EDIT_HISTORY_DRUM = 11;  // History/Lag Editor Prompt
   public static final int EXY_EDIT_DRUM_XY = 12;      // Slot Editor Prompt
   public static final int EXY_Z_EDIT_LINE_ZOF_DRUM_XY = 13;     // Line Z of Drum XY Editor Prompt
   public static final int EXY_E_EDIT_EMERGENCY_LINE_OF_DRUM_XY = 14;  // Emergency Line of Drum XY Editor Prompt
   public static final int RELOADING = 15;            // Reloading prompt
   public static final int QUERY_MODE = 16;           // Query mode prompt

   /**
    * Instances pair one to one with the int constants above. A new prompt needs both an int
    * constant with the next free number, 17, and an instance built from that constant.
    */
   public static final BAndoverPromptEnum UnknownPrompt = new BAndoverPromptEnum(UNKNOWN_PROMPT);
   public static final BAndoverPromptEnum NoPrompt = new BAndoverPromptEnum(NO_PROMPT);
   public static final BAndoverPromptEnum PPrompt = new BAndoverPromptEnum(PPROMPT);
   public static final BAndoverPromptEnum RPrompt = new BAndoverPromptEnum(RPROMPT);
   public static final BAndoverPromptEnum EL_EditLDrum = new BAndoverPromptEnum(EL_EDIT_LDRUM);
   public static final BAndoverPromptEnum EA_EditADrum = new BAndoverPromptEnum(EA_EDIT_ADRUM);
   public static final BAndoverPromptEnum EX_EditXDrum = new BAndoverPromptEnum(EX_EDIT_XDRUM);
   public static final BAndoverPromptEnum EV_EditVDrum = new BAndoverPromptEnum(EV_EDIT_VDRUM);
   public static final BAndoverPromptEnum EC_EditCommandDrum = new BAndoverPromptEnum(EC_EDIT_COMMAND_DRUM);
   public static final BAndoverPromptEnum EP_EditPasswordDrum = new BAndoverPromptEnum(EP_EDIT_PASSWORD_DRUM);
   public static final BAndoverPromptEnum EM_EditMessageDrum = new BAndoverPromptEnum(EM_EDIT_MESSAGE_DRUM);
   public static final BAndoverPromptEnum EH_EditHistoryDrum = new BAndoverPromptEnum(EH_EDIT_HISTORY_DRUM);
   public static final BAndoverPromptEnum Exy_EditDrumXY = new BAndoverPromptEnum(EXY_EDIT_DRUM_XY);
   public static final BAndoverPromptEnum Exy_z_EditLineZofDrumXY = new BAndoverPromptEnum(EXY_Z_EDIT_LINE_ZOF_DRUM_XY);
   public static final BAndoverPromptEnum Exy_E_EditEmergencyLineOfDrumXY = new BAndoverPromptEnum(EXY_E_EDIT_EMERGENCY_LINE_OF_DRUM_XY);
   public static final BAndoverPromptEnum Reloading = new BAndoverPromptEnum(RELOADING);
   public static final BAndoverPromptEnum QueryMode = new BAndoverPromptEnum(QUERY_MODE);
}
