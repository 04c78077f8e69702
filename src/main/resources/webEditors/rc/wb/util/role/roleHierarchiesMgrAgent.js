define([], function () {
  'use strict';

  /** Manager agent for role hierarchies: adds its columns to the manager. */
  return {
    getColumns: function () {
      return [ 'Name', 'Hierarchy' ];
    }
  };
});
