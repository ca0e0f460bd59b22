window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.reloadWebView = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'reloadWebView', data: data || {}, cb: cb || '', cd: cd || ''}));
};
