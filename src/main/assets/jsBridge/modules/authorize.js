window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.authorize = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'authorize', data: data || {}, cb: cb || '', cd: cd || ''}));
};
