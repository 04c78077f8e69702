/*
 * Defines a Workbench manager view for SNMPv3 USM user components. makeModel supplies a model
 * whose columns come from this manager's column fields and whose only creatable type is BUsmUser.
 * makeController supplies a controller whose edit dialog checks passphrases before a row is
 * accepted. Edit.validate forwards each edited row to the outer validate, which reads the security
 * level cell and runs the password-strength check on each passphrase that level requires. A failed
 * check surfaces as a BajaException carrying the strength rule's message.
 */
package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.version3.securityModel.usm.BUsmSecurityLevel;
import com.tridium.nSnmp.version3.securityModel.usmUser.BUsmUser;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.atomic.AtomicReference;

import javax.baja.security.BPassword;
import javax.baja.sys.BajaException;
import javax.baja.sys.Localizable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BPasswordStrength;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.BAbstractManager;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;

/**
 * BUsmUser Manager
 *
 */
public class BUsmUserManager extends BAbstractManager
{
   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BUsmUserManager.class);

   /**
    * Called by the manager framework; the inner model reads its columns from this instance's
    * fields, so it is bound to this manager.
    */
   protected MgrModel makeModel()
   {
      return new SnmpUsmUserModel(this);
   }
   class SnmpUsmUserModel extends MgrModel
   {
      ////////////////////////////////////////
// Constructor
////////////////////////////////////////

      public SnmpUsmUserModel(BAbstractManager manager)
      {
         super(manager);
      }

      //////////////////////////////////////////////////////////////////////////
// Model
//////////////////////////////////////////////////////////////////////////

      protected MgrColumn[] makeColumns()
      {
         // Returns the shared cols array, so the column objects the model displays are the same
         // ones validate uses to read cells.
         return cols;
      }

      /**
       * The new types that can be created in this model.
       */
      public MgrTypeInfo[] getNewTypes()
      {
         MgrTypeInfo[] retVal =
         {
            MgrTypeInfo.make(BUsmUser.TYPE)
         };
         return retVal;

      }
   }

   protected MgrController makeController()
   {
      return new Controller(this);
   }

   class Controller extends MgrController
    {
       Controller(BUsmUserManager manager)
       {
          super(manager);
       }

       @Override
       public MgrEdit makeEdit(String label)
       {
          // Every edit dialog built by this controller is an Edit, which routes row validation
          // into this manager.
          return new Edit(getManager(), label);
       }
    }
   class Edit extends MgrEdit
    {
       public Edit(BAbstractManager manager, String text)
       {
          super(manager, text);
       }

       @Override
       public void validate(MgrEditRow mgrEditRow) throws Exception
       {
          BUsmUserManager.this.validate(mgrEditRow);
       }
    }

    private void validate(MgrEditRow mgrEditRow) throws BajaException
    {
       // Both passphrases are read inside doPrivileged before the level is checked, so each row
       // reads both cells even when neither will be validated.
       String authPass =
           AccessController
               .doPrivileged((PrivilegedAction < String >) ((BPassword) mgrEditRow.getCell(colAuthPassPhrase))::getValue);
       String privPass =
           AccessController
               .doPrivileged((PrivilegedAction < String >) ((BPassword) mgrEditRow.getCell(colPrivacyPassPhrase))::getValue);

       BUsmSecurityLevel usmSecurityLevel = (BUsmSecurityLevel) mgrEditRow.getCell(colUsmSecurityLevel);

       // The level tag picks what is checked: noAuthNoPriv checks nothing, AuthPriv checks both
       // passphrases, and any other tag, such as authNoPriv, checks only the authentication one;
       // tags are compared ignoring case.
       if (!usmSecurityLevel.getTag().equalsIgnoreCase( "noAuthNoPriv" ))
       {
          validatePassword(authPass);
       }
       if (usmSecurityLevel.getTag().equalsIgnoreCase( "AuthPriv" ))
       {
          validatePassword(privPass);
       }
    }

   private void validatePassword(String passPhrase) throws BajaException
   {
      AtomicReference< Localizable > messageRef = new AtomicReference<>();
      // isPasswordValid reports its failure reason through the callback, which stores it in
      // messageRef so it can become the exception text.
      if(!passwordStrength.isPasswordValid(passPhrase.toCharArray(), messageRef::set))
      {
         throw new BajaException(messageRef.get().toString( null ));
      }
   }

   //////////////////////////////////////////////////////////////////////////
// Columns
//////////////////////////////////////////////////////////////////////////

   static Lexicon lex = Lexicon.make("nSnmp");
   MgrColumn colName             = new MgrColumn.Name(1);
   MgrColumn colIpAddress        = new MgrColumn.Prop(BUsmUser.ipAddress.getDefaultDisplayName(null), BUsmUser.ipAddress, 1);
   MgrColumn colUsmSecurityLevel = new MgrColumn.Prop(BUsmUser.securityLevel.getDefaultDisplayName(null), BUsmUser.securityLevel, 1);
   MgrColumn colAuthProtocol     = new MgrColumn.Prop(BUsmUser.authenticationProtocol.getDefaultDisplayName(null), BUsmUser.authenticationProtocol, 1);
   MgrColumn colAuthPassPhrase   = new MgrColumn.Prop(BUsmUser.authenticationPassphrase.getDefaultDisplayName(null), BUsmUser.authenticationPassphrase, 1);
   MgrColumn colPrivacyProtocol  = new MgrColumn.Prop(BUsmUser.privacyProtocol.getDefaultDisplayName(null), BUsmUser.privacyProtocol, 1);
   MgrColumn colPrivacyPassPhrase= new MgrColumn.Prop(BUsmUser.privacyPassphrase.getDefaultDisplayName(null), BUsmUser.privacyPassphrase, 1);
   MgrColumn colLocalEngineId    = new MgrColumn.Prop(BUsmUser.engineID.getDefaultDisplayName(null), BUsmUser.engineID, 6);
   MgrColumn colContextName      = new MgrColumn.Prop(BUsmUser.contextName.getDefaultDisplayName(null), BUsmUser.contextName, 1);

   /**
    * Declared after the column fields it lists, because instance initializers run in text order
    * and an earlier declaration could not reference them.
    */
   protected MgrColumn[] cols =
       new MgrColumn[]
           {
               colName, colIpAddress, colUsmSecurityLevel, colAuthProtocol, colAuthPassPhrase, colPrivacyProtocol, colPrivacyPassPhrase, colLocalEngineId, colContextName

           };

   /**
    * Password rules used by validatePassword for both passphrases.
    */
   private BPasswordStrength passwordStrength = BPasswordStrength.DEFAULT;

}
