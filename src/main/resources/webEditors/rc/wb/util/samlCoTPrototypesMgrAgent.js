define([], function () {
  'use strict';

  /** Manager agent for SAML circle-of-trust prototypes: adds its columns to the manager. */
  return {
    getColumns: function () {
      return [ 'Name', 'Prototype' ];
    }
  };
});
