define([], function () {
  'use strict';

  /** Type extension for web:WebProfileConfig: adds the name of the profile it configures. */
  return {
    getProfileName: function (config) {
      return config.profile;
    }
  };
});
