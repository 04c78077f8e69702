/**
 * The security dashboard view: renders the dashboard JSON it is given (a station's sections, each
 * with its header and items) as plain lists.
 */
define([], function () {
  'use strict';

  function text(info) {
    return info && (info.text || info.lexiconKey) || '';
  }

  function SecurityDashboard(dom) {
    this.dom = dom;
    this.value = null;
  }

  SecurityDashboard.prototype.load = function (json) {
    var dom = this.dom;
    this.value = json;
    while (dom.firstChild) {
      dom.removeChild(dom.firstChild);
    }
    var title = document.createElement('h1');
    title.textContent = (json && json.stationName) || '';
    dom.appendChild(title);
    ((json && json.sections) || []).forEach(function (section) {
      var header = document.createElement('h2');
      header.textContent = text(section.sectionHeader);
      dom.appendChild(header);
      var list = document.createElement('ul');
      (section.subsections || []).forEach(function (subsection) {
        (subsection.items || []).forEach(function (item) {
          var li = document.createElement('li');
          li.textContent = item.status + ': ' + text(item.summary);
          li.title = text(item.description);
          list.appendChild(li);
        });
      });
      dom.appendChild(list);
    });
  };

  SecurityDashboard.prototype.read = function () {
    return this.value;
  };

  return SecurityDashboard;
});
