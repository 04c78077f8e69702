package com.tridium.platIEEE8021X.ui;

import com.tridium.crypto.core.io.ICoreCryptoManager;
import com.tridium.platIEEE8021X.BIEEE8021XAdapterSettings;
import com.tridium.platwifi.security.BWifiEAPMethod;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.security.BPassword;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.LexiconModule;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Editor for the 802.1X settings of one adapter. It shows one labelled widget per setting and, on
 * save, writes the widgets back into the loaded adapter settings in place. The certificates are
 * chosen from those the crypto manager lists; without a crypto manager they are typed as aliases.
 */
public class BIEEE8021XAdapterSettingsEditor
  extends BWbComponentView
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIEEE8021XAdapterSettingsEditor.class);

  public BIEEE8021XAdapterSettingsEditor(ICoreCryptoManager cryptoManager)
  {
    // The host editor hands this editor the events of its adapter settings.
    autoRegisterForComponentEvents = false;
    this.cryptoManager = cryptoManager;
  }

  /**
   * The adapter settings this editor was loaded with.
   */
  public BIEEE8021XAdapterSettings getAdapterSettings()
  {
    return adapterSettings;
  }

////////////////////////////////////////////////////////////////
// BWbComponentView Overrides
////////////////////////////////////////////////////////////////

  protected void doLoadValue(BObject val, Context cx)
    throws Exception
  {
    adapterSettings = (BIEEE8021XAdapterSettings)val;
    widgets.clear();

    BGridPane grid = new BGridPane(2);
    for (Property property : adapterSettings.getPropertiesArray())
    {
      BWidget widget = makeWidget(property, cx);
      widgets.put(property.getName(), widget);
      loadField(property);
      grid.add(null, new BLabel(LEXICON.getText("IEEE8021XAdapterSettingsEditor." + property.getName(), cx)));
      grid.add(null, widget);
    }
    setContent(grid);
    doSetReadonly(isReadonly());
  }

  protected BObject doSaveValue(BObject val, Context cx)
    throws Exception
  {
    if (isReadonly())
    {
      return val;
    }

    for (Property property : adapterSettings.getPropertiesArray())
    {
      BValue value = saveField(property);
      if (!value.equals(adapterSettings.get(property)))
      {
        adapterSettings.set(property, value);
      }
    }
    return adapterSettings;
  }

  protected void doSetReadonly(boolean state)
  {
    for (BWidget widget : widgets.values())
    {
      if (widget instanceof BTextField)
      {
        ((BTextField)widget).setEditable(!state);
      }
      else if (widget instanceof BCheckBox)
      {
        ((BCheckBox)widget).setEnabled(!state);
      }
      else
      {
        ((BListDropDown)widget).setEnabled(!state);
      }
    }
  }

  /**
   * A setting changed on the adapter settings themselves: its widget shows the new value.
   */
  public void processComponentEvent(BComponentEvent event)
  {
    if (event.getId() == BComponentEvent.PROPERTY_CHANGED && widgets.containsKey(event.getSlotName()))
    {
      loadField(adapterSettings.getProperty(event.getSlotName()));
    }
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  /**
   * A check box for a flag, a list for the EAP method, the certificates (when the crypto manager
   * lists them) and the phases, and a text field for the rest. Each marks this editor modified
   * when the user changes it.
   */
  private BWidget makeWidget(Property property, Context cx)
  {
    BValue value = adapterSettings.get(property);
    if (value instanceof BBoolean)
    {
      BCheckBox box = new BCheckBox(LEXICON.getText("IEEE8021XAdapterSettingsEditor." + property.getName(), cx), false);
      linkTo(null, box, BCheckBox.actionPerformed, setModified);
      return box;
    }

    String[] options = getOptions(property);
    if (options == null)
    {
      BTextField field = new BTextField("");
      linkTo(null, field, BTextField.textModified, setModified);
      return field;
    }

    BListDropDown list = new BListDropDown();
    for (int i = 0; i < options.length; i++)
    {
      list.addItem(options[i]);
    }
    linkTo(null, list, BListDropDown.valueModified, setModified);
    return list;
  }

  /**
   * The choices of a setting edited in a list, or null for a setting that is typed.
   */
  private String[] getOptions(Property property)
  {
    if (property == BIEEE8021XAdapterSettings.eap)
    {
      BEnumRange range = (BEnumRange)adapterSettings.getSlotFacets(property).get("range");
      int[] ordinals = range.getOrdinals();
      String[] tags = new String[ordinals.length];
      for (int i = 0; i < ordinals.length; i++)
      {
        tags[i] = range.getTag(ordinals[i]);
      }
      return tags;
    }
    if (property == BIEEE8021XAdapterSettings.tunnelPhase1)
    {
      return BIEEE8021XAdapterSettings.PHASE1_OPTIONS;
    }
    if (property == BIEEE8021XAdapterSettings.tunnelPhase2)
    {
      return BIEEE8021XAdapterSettings.PHASE2_OPTIONS;
    }
    if (cryptoManager == null)
    {
      return null;
    }
    if (property == BIEEE8021XAdapterSettings.certAuthCertificate)
    {
      return withBlank(cryptoManager.getTrustedCertAliases());
    }
    if (property == BIEEE8021XAdapterSettings.clientCertificate)
    {
      return withBlank(cryptoManager.getKeyAliases());
    }
    return null;
  }

  private static String[] withBlank(List<String> aliases)
  {
    String[] options = new String[aliases.size() + 1];
    options[0] = "";
    for (int i = 0; i < aliases.size(); i++)
    {
      options[i + 1] = aliases.get(i);
    }
    return options;
  }

  /**
   * Shows the setting's value in its widget. A listed setting whose value is not among the
   * choices, such as a certificate no longer listed, is added to the choices.
   */
  private void loadField(Property property)
  {
    BWidget widget = widgets.get(property.getName());
    BValue value = adapterSettings.get(property);
    if (widget instanceof BCheckBox)
    {
      ((BCheckBox)widget).setSelected(((BBoolean)value).getBoolean());
    }
    else if (widget instanceof BTextField)
    {
      ((BTextField)widget).setText(value instanceof BPassword ? ((BPassword)value).getValue() : value.toString());
    }
    else
    {
      BListDropDown list = (BListDropDown)widget;
      String text = value instanceof BWifiEAPMethod ? ((BWifiEAPMethod)value).getTag() : value.toString();
      if (!list.getItems().contains(text))
      {
        list.addItem(text);
      }
      list.setSelectedIndex(list.getItems().indexOf(text));
    }
  }

  /**
   * The setting's value as its widget shows it.
   */
  private BValue saveField(Property property)
  {
    BWidget widget = widgets.get(property.getName());
    BValue value = adapterSettings.get(property);
    if (widget instanceof BCheckBox)
    {
      return BBoolean.make(((BCheckBox)widget).isSelected());
    }
    if (widget instanceof BTextField)
    {
      String text = ((BTextField)widget).getText();
      if (value instanceof BPassword)
      {
        return BPassword.make(text);
      }
      return BString.make(text);
    }
    String text = (String)((BListDropDown)widget).getSelectedItem();
    if (value instanceof BWifiEAPMethod)
    {
      return BWifiEAPMethod.make(text);
    }
    return BString.make(text);
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  protected static final LexiconModule LEXICON = LexiconModule.make(TYPE);

  private final ICoreCryptoManager cryptoManager;
  private BIEEE8021XAdapterSettings adapterSettings;
  private final Map<String, BWidget> widgets = new LinkedHashMap<>();
}
