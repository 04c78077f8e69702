define([], function () {
  'use strict';

  /** Export destination: a file in the station's file space. */
  return {
    name: 'Station File',
    send: function (name, text) {
      return 'file:^' + name;
    }
  };
});
