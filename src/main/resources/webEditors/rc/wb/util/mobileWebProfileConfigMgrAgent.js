define([], function () {
  'use strict';

  /** Manager agent for mobile web profile configs: adds its columns to the manager. */
  return {
    getColumns: function () {
      return [ 'Name', 'Mobile Profile' ];
    }
  };
});
