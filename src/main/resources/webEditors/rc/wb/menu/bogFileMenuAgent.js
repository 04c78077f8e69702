define([], function () {
  'use strict';

  /** Menu agent for a .bog file: adds the one command "Open Components". */
  return {
    getCommands: function (subject, open) {
      return [ { label: 'Open Components', invoke: function () { return open(subject); } } ];
    }
  };
});
