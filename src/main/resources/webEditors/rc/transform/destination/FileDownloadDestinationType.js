define([], function () {
  'use strict';

  /** Export destination: a file the browser downloads. */
  return {
    name: 'File Download',
    send: function (name, text) {
      var link = document.createElement('a');
      link.href = 'data:text/plain;charset=utf-8,' + encodeURIComponent(text);
      link.download = name;
      link.click();
      return link.href;
    }
  };
});
