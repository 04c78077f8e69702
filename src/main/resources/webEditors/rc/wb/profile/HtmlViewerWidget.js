define([], function () {
  'use strict';

  /** HTML viewer: the HTML file, by its url, in a frame. */
  function HtmlViewerWidget() {}

  HtmlViewerWidget.prototype.load = function (dom, value) {
    var frame = document.createElement('iframe');
    frame.src = value;
    dom.appendChild(frame);
  };

  return HtmlViewerWidget;
});
