define([], function () {
  'use strict';

  /** Job editor: the job's state and progress. */
  function JobEditor() {}

  JobEditor.prototype.load = function (dom, value) {
    var text = document.createElement('span');
    text.textContent = value.state + ' ' + value.progress + '%';
    dom.appendChild(text);
  };

  return JobEditor;
});
