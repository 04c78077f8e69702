define([], function () {
  'use strict';

  /** Field editor for a auto logoff settings value: one plain input holding the value. */
  function AutoLogoffSettingsEditor() {}

  AutoLogoffSettingsEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  AutoLogoffSettingsEditor.prototype.read = function () {
    return this.input.value;
  };

  return AutoLogoffSettingsEditor;
});
