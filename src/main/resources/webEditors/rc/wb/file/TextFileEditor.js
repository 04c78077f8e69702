define([], function () {
  'use strict';

  /** Text file editor: the file's text in a text area, read back on save. */
  function TextFileEditor() {}

  TextFileEditor.prototype.load = function (dom, value) {
    this.area = document.createElement('textarea');
    this.area.value = value;
    dom.appendChild(this.area);
  };

  TextFileEditor.prototype.read = function () {
    return this.area.value;
  };

  return TextFileEditor;
});
