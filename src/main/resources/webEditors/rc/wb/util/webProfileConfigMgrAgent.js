define([], function () {
  'use strict';

  /** Manager agent for web profile configs: adds its columns to the manager. */
  return {
    getColumns: function () {
      return [ 'Name', 'Profile' ];
    }
  };
});
