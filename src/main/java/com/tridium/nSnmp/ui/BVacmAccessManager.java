/*
 * Defines a Workbench manager view for VACM access entries. makeModel returns an inner model whose
 * only creatable type is BVacmAccess and whose columns are this manager's columns array: the name
 * plus the group, context, security model, security level, and read, write and notify view
 * properties.
 */
package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmAccess;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class BVacmAccessManager extends BAbstractManager
{

   protected MgrModel makeModel()
   {
      return new BVacmAccessModel(this);
   }
   class BVacmAccessModel extends MgrModel
   {

      ////////////////////////////////////////
// Constructor
////////////////////////////////////////

      public BVacmAccessModel(BAbstractManager manager)
      {
         super(manager);
      }

      //////////////////////////////////////////////////////////////////////////
// Model
//////////////////////////////////////////////////////////////////////////

      protected MgrColumn[] makeColumns()
      {
         // Returns the same columns array on every call, built when the manager was constructed.
         return columns;
      }

      /**
       * The new types that can be created in this model.
       */
      public MgrTypeInfo[] getNewTypes()
      {
         return new MgrTypeInfo[] { MgrTypeInfo.make(BVacmAccess.TYPE) };
      }
   }

   public Type getType() { return TYPE; }
   static Lexicon lex = Lexicon.make("nSnmp");
   public static final Type TYPE = Sys.loadType(BVacmAccessManager.class);
   /**
    * The name column is created with 7 while each property column uses 1.
    */
   MgrColumn name                         = new MgrColumn.Name(7);
   /**
    * These property columns pass only the property, with no explicit display name, unlike the USM
    * user manager's columns.
    */
   MgrColumn groupName                   = new MgrColumn.Prop(BVacmAccess.groupName, 1);
   MgrColumn contextName                 = new MgrColumn.Prop(BVacmAccess.contextName, 1);
   MgrColumn securityModel               = new MgrColumn.Prop(BVacmAccess.securityModel, 1);
   MgrColumn securityLevel               = new MgrColumn.Prop(BVacmAccess.securityLevel, 1);
   MgrColumn readView                    = new MgrColumn.Prop(BVacmAccess.readView, 1);
   MgrColumn writeView                   = new MgrColumn.Prop(BVacmAccess.writeView, 1);
   MgrColumn notifyView                  = new MgrColumn.Prop(BVacmAccess.notifyView, 1);

   /**
    * Order here is the column order the model reports.
    */
   protected MgrColumn[] columns =
       new MgrColumn[]
           {
              name, groupName, contextName, securityModel, securityLevel, readView, writeView, notifyView
           };
}
