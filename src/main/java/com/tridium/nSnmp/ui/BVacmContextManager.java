/*
 * Defines a Workbench manager view for VACM context entries. makeModel builds the inner model,
 * which reports the manager's two columns, the component name and the vacmContextName property,
 * and offers BVacmContext as the only type that can be created.
 */
package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmContext;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * Workbench Manager for Context Namespace
 *
 */
public class BVacmContextManager extends BAbstractManager
{

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BVacmContextManager.class);

   class SnmpVacmContextModel extends MgrModel
   {
      public SnmpVacmContextModel(BAbstractManager manager)
      {
         super(manager);
      }

      //////////////////////////////////////////////////////////////////////////
// Columns
//////////////////////////////////////////////////////////////////////////

      protected MgrColumn[] makeColumns()
      {
         // Returns the manager's cols array, so the field order below sets the column order.
         return cols;
      }

      /**
       * The new types that can be created in this model.
       */
      public MgrTypeInfo[] getNewTypes()
      {
         // A new array is built on each call, holding one entry.
         MgrTypeInfo[] retVal =
                 {
                         MgrTypeInfo.make(BVacmContext.TYPE)
                 };
         return retVal;
      }
   }

   //////////////////////////////////////////////////////////////////////////
// Model
//////////////////////////////////////////////////////////////////////////

   protected MgrModel makeModel()
   {
      // Inner model instance, tied to this manager so it can read cols.
      return new SnmpVacmContextModel(this);
   }

   //////////////////////////////////////////////////////////////////////////
// Columns
//////////////////////////////////////////////////////////////////////////

   static Lexicon lex = Lexicon.make("nSnmp");
   MgrColumn colName = new MgrColumn.Name(7);
   MgrColumn colContextName = new MgrColumn.Prop(BVacmContext.vacmContextName, 1);

   /**
    * Must stay below colName and colContextName, which it references in its initializer.
    */
   protected MgrColumn[] cols =
           new MgrColumn[]
                   {
                           colName, colContextName
                   };

}
