define([], function () {
  'use strict';

  /** Menu agent for a nav node: adds the one command "Open". */
  return {
    getCommands: function (subject, open) {
      return [ { label: 'Open', invoke: function () { return open(subject); } } ];
    }
  };
});
