define([], function () {
  'use strict';

  /** Servlet view: the servlet's page, by its url, in a frame. */
  function ServletViewWidget() {}

  ServletViewWidget.prototype.load = function (dom, value) {
    var frame = document.createElement('iframe');
    frame.src = value;
    dom.appendChild(frame);
  };

  return ServletViewWidget;
});
