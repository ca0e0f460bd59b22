window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.shopLoginState = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'shopLoginState', data: data || {}, cb: cb || '', cd: cd || ''}));
};
