// The save button of the 802.1X platform service's browser editor: asks to confirm the save and
// reboot, then submits the page's form with the scoped submit name set.
function onIEEE8021XPlatformServiceSave(submitName, confirmText)
{
  if (!window.confirm(confirmText))
    return false;
  var form = document.forms[0];
  var input = document.createElement("input");
  input.type = "hidden";
  input.name = submitName;
  input.value = "true";
  form.appendChild(input);
  form.submit();
  return true;
}
