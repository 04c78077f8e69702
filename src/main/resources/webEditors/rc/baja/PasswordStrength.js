define([], function () {
  'use strict';

  /** Type extension for baja:PasswordStrength: adds the check of a password against the rules. */
  return {
    isStrongEnough: function (rules, password) {
      return password.length >= (rules.minimumLength || 0);
    }
  };
});
