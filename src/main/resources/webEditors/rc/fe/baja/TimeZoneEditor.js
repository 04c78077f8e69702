define([], function () {
  'use strict';

  /** Field editor for a time zone value: one plain input holding the value. */
  function TimeZoneEditor() {}

  TimeZoneEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  TimeZoneEditor.prototype.read = function () {
    return this.input.value;
  };

  return TimeZoneEditor;
});
