define([], function () {
  'use strict';

  /** Field editor for a user facets value: one plain input holding the value. */
  function UserFacetsEditor() {}

  UserFacetsEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  UserFacetsEditor.prototype.read = function () {
    return this.input.value;
  };

  return UserFacetsEditor;
});
