window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.clearCache = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'clearCache', data: data || {}, cb: cb || '', cd: cd || ''}));
};
