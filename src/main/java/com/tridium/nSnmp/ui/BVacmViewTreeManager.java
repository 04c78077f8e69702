/*
 * Defines a Workbench manager view for VACM view tree entries, whose inner model reports name,
 * viewName and subtree columns and offers BVacmViewTree as the only creatable type.
 */
package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.vacm.BVacmViewTree;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

public class BVacmViewTreeManager extends BAbstractManager {

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BVacmViewTreeManager.class);

    protected MgrModel makeModel()
    {
        // Creates the inner model bound to this manager, whose makeColumns returns the columns
        // field below.
        return new BVacmViewTreeModel(this);
    }
    public class BVacmViewTreeModel extends MgrModel
    {
        public BVacmViewTreeModel(BAbstractManager manager) {
            super(manager);
        }

        @Override
        public MgrTypeInfo[] getNewTypes() {
            return new MgrTypeInfo[]{
                    MgrTypeInfo.make(BVacmViewTree.TYPE)
            };
        }

        @Override
        protected MgrColumn[] makeColumns() {
            return columns;
        }
    }


    ///////////////////////////////////////////
// Columns
/////////////////////////////////////////

    static Lexicon lex = Lexicon.make("nSnmp");
    /**
     * The name column is created with 7, the two property columns with 1.
     */
    MgrColumn name              = new MgrColumn.Name(7);
    MgrColumn viewName    = new MgrColumn.Prop(BVacmViewTree.viewName, 1);
    MgrColumn subtree               = new MgrColumn.Prop(BVacmViewTree.subtree, 1);


    /**
     * Declared after its three column fields so the initializer can reference them; order here is
     * column order.
     */
    MgrColumn[] columns =
            new MgrColumn[]
                    {
                            name, viewName, subtree
                    };


}
