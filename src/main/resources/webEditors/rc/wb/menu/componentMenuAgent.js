define([], function () {
  'use strict';

  /** Menu agent for a component: adds the one command "Edit". */
  return {
    getCommands: function (subject, open) {
      return [ { label: 'Edit', invoke: function () { return open(subject); } } ];
    }
  };
});
