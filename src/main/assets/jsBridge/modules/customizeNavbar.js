window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.customizeNavbar = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'customizeNavbar', data: data || {}, cb: cb || '', cd: cd || ''}));
};
