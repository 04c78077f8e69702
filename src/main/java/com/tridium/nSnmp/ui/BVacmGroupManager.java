/*
 * Defines a Workbench manager view for VACM group entries. makeModel returns a model offering
 * BVacmGroup as the only new type and reporting the name, security model, security name and group
 * name columns held in this manager's fields. Each property column takes its header from the
 * property's default display name.
 */
package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmGroup;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Workbench Manager for VACM groups
 */
public class BVacmGroupManager extends BAbstractManager
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BVacmGroupManager.class);

   /**
    * The model is an inner class, so makeColumns reads the columns field of this manager instance.
    */
   protected MgrModel makeModel() { return new VacmGoupModel(this); }


   @Override
   protected MgrController makeController() {
      return super.makeController();
   }

   public class VacmGoupModel extends MgrModel
   {
      public VacmGoupModel(BAbstractManager manager) {
         super(manager);
      }

      @Override
      public MgrTypeInfo[] getNewTypes() {
         // A fresh single-entry array is returned on each call.
         return new MgrTypeInfo[]{
                 MgrTypeInfo.make(BVacmGroup.TYPE)
         };
      }

      @Override
      protected MgrColumn[] makeColumns() {
         return columns;
      }
   }

   public class VacmGroupController extends MgrController
   {
      public VacmGroupController(BAbstractManager manager)
      {
         super(manager);
      }

   }

   //////////////////////////////////////////////////////////////////////////
   // Columns
   //////////////////////////////////////////////////////////////////////////

   static Lexicon lex = Lexicon.make("nSnmp");
   MgrColumn name              = new MgrColumn.Name(7);
   /**
    * getDefaultDisplayName is called with a null context while the field initializers run.
    */
   MgrColumn securityModel      = new MgrColumn.Prop(BVacmGroup.securityModel.getDefaultDisplayName(null), BVacmGroup.securityModel, 1);
   MgrColumn securityName      = new MgrColumn.Prop(BVacmGroup.securityName.getDefaultDisplayName(null), BVacmGroup.securityName, 1);
   MgrColumn vacmGroupName     = new MgrColumn.Prop(BVacmGroup.vacmGroupName.getDefaultDisplayName(null), BVacmGroup.vacmGroupName, 1);

   /**
    * Listed after the fields it references; the array order is the displayed column order.
    */
   MgrColumn[] columns =
           new MgrColumn[]
                   {
                           name, securityModel, securityName, vacmGroupName
                   };
}
