define([], function () {
  'use strict';

  /** RequireJS config of the tag dictionary module: where its scripts are served from. */
  return {
    paths: { 'nmodule/tagdictionary': '/module/tagdictionary' }
  };
});
