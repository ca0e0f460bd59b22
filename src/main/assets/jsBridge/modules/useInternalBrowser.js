window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.useInternalBrowser = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'useInternalBrowser', data: data || {}, cb: cb || '', cd: cd || ''}));
};
