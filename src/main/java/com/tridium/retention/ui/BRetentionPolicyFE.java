/*
 * Edits any retention policy by embedding the field editor registered for the loaded policy's
 * type, next to a dropdown button for switching to another policy type. Loading looks up the
 * default field-editor agent for the policy's type, swaps the embedded editor when that differs,
 * and loads the value into it; saving just delegates to the embedded editor. On the first load the
 * dropdown menu is built from the concrete BRetentionPolicy subtypes whose applicable domain or
 * retainable types match the ones set on this editor or given as context facets. Choosing an entry
 * loads a fresh instance of that type through the same path and marks the editor modified.
 */
package com.tridium.retention.ui;

import com.tridium.platform.ui.util.BBox;

import javax.baja.agent.AgentFilter;
import javax.baja.gx.BImage;
import javax.baja.registry.TypeInfo;
import javax.baja.retention.BIDomainRetentionPolicy;
import javax.baja.retention.BIRetainable;
import javax.baja.retention.BISimpleRetentionPolicy;
import javax.baja.retention.BRetentionPolicy;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BMenu;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * BRetentionPolicyFE is the field editor used for editing a BRetentionPolicy.
 *
 */
public class BRetentionPolicyFE extends BWbFieldEditor
{
  public BRetentionPolicyFE(Type retainableType)
  {
    this();
    // A type set here takes precedence, so getRetainableType no longer consults the context
    // facets.
    setRetainableType(retainableType);
  }

  public BRetentionPolicyFE()
  {
    BFlowPane fp = new BFlowPane(BHalign.left);

    editorPane = new BEdgePane();
    // A BTimeSinceLastModifiedFE is the inner editor until a value of another policy type is
    // loaded.
    fe = new BTimeSinceLastModifiedFE();
    linkTo(fe, pluginModified, setModified);

    editorPane.setCenter(fe);

    fp.add(null, editorPane);

    // The button has no action of its own; its menu controller supplies the policy-type menu.
    button = new BButton(BImage.make(BIcon.std("open.png")));
    button.setButtonStyle(BButtonStyle.toolBar);
    MenuController mc = new MenuController();
    button.setMenuController(mc);

    fp.add(null, new BBox(3, 0)); // provide a little breathing space
    fp.add(null, button);

    setContent(fp);
  }

  public void setRetainableType(Type val)
  {
    retainableType = val;
  }

  /**
   * An explicitly set type takes precedence; otherwise the retainableType facet names the type,
   * and batchJob:IRetainable is used when that facet is absent.
   */
  public Type getRetainableType(Context cx)
  {
    // without a context there are no facets to consult
    if (retainableType == null)
    {
      if (cx == null)
        return BIRetainable.TYPE;

      String tName = cx.getFacets().gets("retainableType", "batchJob:IRetainable");
      return Sys.getType(tName);
    }

    return retainableType;
  }

  public void setDomainType(Type val)
  {
    domainType = val;
  }

  /**
   * Same precedence as getRetainableType but with no default, so with no set type, no context or
   * no domainType facet the result is null, which turns off domain matching in the menu.
   */
  public Type getDomainType(Context cx)
  {
    if (domainType == null)
    {
      if (cx == null)
        return null;

      String tName = cx.getFacets().gets("domainType", null);
      return (tName == null) ? null : Sys.getType(tName);
    }

    return domainType;
  }

  protected void doSetReadonly(boolean b)
  {
    button.setEnabled(!b);
    fe.setReadonly(b);
  }

  public Type getType()
  {
    return TYPE;
  }

  @SuppressWarnings("deprecation")
  protected TypeInfo getFEType(TypeInfo ti)
  {
    // Takes the registry's default agent among field editors for the given type; its type is
    // compared with the current inner editor to decide whether to swap.
    return Sys.getRegistry().
            getAgents(ti).
            filter(FIELD_EDITOR_FILTER).
            getDefault().
            getAgentType();
  }

  protected void doLoadValue(BObject obj, Context context)
  {
    TypeInfo feType = getFEType(obj.getType().getTypeInfo());
    // The inner editor is replaced only when the loaded policy needs a different editor. The
    // replacement is linked so that its edits mark this editor modified, and it is as readonly as
    // this editor.
    if (!fe.getType().getTypeInfo().equals(feType))
    {
      fe = BWbFieldEditor.makeFor(obj);
      fe.setReadonly(isReadonly());
      linkTo(fe, pluginModified, setModified);
      editorPane.setCenter(fe);
    }
    // The value is loaded on every call, whether or not the inner editor was replaced.
    fe.loadValue(obj, context);

    // The menu is built only on the first load, so retainable or domain types supplied in a later
    // context are not reflected in it.
    if (menu != null)
      return;

    menu = new BMenu();

    Type retainableType = getRetainableType(context);
    Type domainType = getDomainType(context);

    // If no retainable type resolves, the menu stays empty and, being non-null, is not rebuilt on
    // later loads.
    if (retainableType == null)
      return;

    TypeInfo[] infos = Sys.getRegistry().getTypes(BRetentionPolicy.TYPE.getTypeInfo());

    for (TypeInfo subtype : infos)
    {
      if (subtype.isAbstract() || subtype.isInterface())
        continue;

      if (subtype.equals(TYPE.getTypeInfo()))
        continue;

      // Each candidate type is instantiated so its applicable types can be queried.
      BValue instance = (BValue)subtype.getInstance();

      boolean match = false;

      // Domain matching is tried first; a subtype that matches by domain sets match and is skipped
      // by the retainable check, so no type is added twice.
      if (domainType != null && (instance instanceof BIDomainRetentionPolicy))
      {
        Type[] types = ((BIDomainRetentionPolicy)instance).getApplicableDomainTypes();

        for (Type type : types)
        {
          // Type.is holds when the domain type is the applicable type or a subtype of it, so a
          // policy for a base domain is also listed for derived domains.
          if (domainType.is(type))
          {
            menu.add(null, new ChangePolicyTypeCommand(subtype));
            match = true;
            break;
          }
        }
      }

      if (!match && (instance instanceof BISimpleRetentionPolicy))
      {
        Type[] types = ((BISimpleRetentionPolicy)instance).getApplicableRetainableTypes();

        for (Type type : types)
        {
          if (retainableType.is(type))
          {
            menu.add(null, new ChangePolicyTypeCommand(subtype));
            break;
          }
        }
      }
    }
  }

  protected BObject doSaveValue(BObject obj, Context context) throws Exception
  {
    return fe.saveValue(context);
  }

  /**
   * Command action for the pulldown select menu
   *
   */
  private class ChangePolicyTypeCommand extends Command
  {
    public ChangePolicyTypeCommand(TypeInfo info)
    {
      super(BRetentionPolicyFE.this, info.getDisplayName(getCurrentContext()),
              BImage.make(info.getIcon(getCurrentContext())), null, null);

      this.info = info;
    }

    public CommandArtifact doInvoke()
    {
      // Choosing the type already shown does nothing and leaves the editor unmodified.
      if (getCurrentValue().getType().getTypeInfo().equals(info))
        return null;

      // Loading a default instance reruns doLoadValue, which swaps in the matching inner editor;
      // the menu is already built and stays as is.
      loadValue(info.getInstance(), getCurrentContext());
      setModified();
      return null;
    }

    private TypeInfo info;
  }

  class MenuController implements BAbstractButton.MenuController
  {

    MenuController()
    {
    }

    public boolean isMenuDistinct()
    {
      return false;
    }

    public BMenu getMenu(BAbstractButton b)
    {
      // Returns the shared menu field, which is null until the first value is loaded.
      return menu;
    }
  }

  public static final Type TYPE = Sys.loadType(BRetentionPolicyFE.class);
  private Type retainableType = null;
  private Type domainType = null;
  private BMenu menu = null;
  private BEdgePane editorPane;
  private BWbFieldEditor fe;
  private BButton button;
  /**
   * Restricts registry agents to field-editor types; it is protected and so visible to subclasses
   * that override getFEType.
   */
  protected static final AgentFilter FIELD_EDITOR_FILTER = AgentFilter.is(BWbFieldEditor.TYPE);
}
